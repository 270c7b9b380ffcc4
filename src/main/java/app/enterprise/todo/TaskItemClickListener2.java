/*
 * Opens the detail screen for a tapped task item, chosen by the item's object type. The adapter
 * position is shifted by the list's header count to index the fragment's items list, and the task
 * must pass the fragment's expiry check. Each object type then builds its own intent or launcher
 * call from the item's ids and state, and some also use the parent task's end time and
 * late-submission setting. Object types without a case do nothing.
 */
package app.enterprise.todo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskAndClassDetailActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskFeedbackDetailActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskMultipleFormDetailActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.bean.TaskDetailItemVo;
import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameMapActivity;

import app.workstation.history.WorkstationAppLauncher;

public class TaskItemClickListener2 implements AdapterView.OnItemClickListener {
    public final TaskListFragment fragment;

    public TaskItemClickListener2(TaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ListView positions count header rows, so the header count is subtracted to get the index
        // into items. Example: with one header, position 3 maps to item 2.
        int realPosition = position - TaskListFragment.getListView(fragment).getHeaderViewsCount();
        // A tap on a header gives a negative index, which is clamped to 0, so the first item
        // opens.
        if (realPosition < 0) {
            realPosition = 0;
        }
        // Positions past the loaded items, such as a footer row, are ignored.
        if (realPosition < TaskListFragment.getItems(fragment).size()) {
            if (TaskListFragment.getItems(fragment).get(realPosition) == null) return;
            // checkCanOpen shows a toast and returns false when the task is out of date and doing
            // it after expiry is not allowed.
            if (!TaskListFragment.checkCanOpen(fragment)) return;
            int objType = TaskListFragment.getItems(fragment).get(realPosition).getObjType();
            switch (objType) {
                // Type 1 opens course info with the course id, the item id and its state, tagged
                // with flag fromTask.
                case 1:
                    Intent courseIntent = new Intent(TaskListFragment.getCourseContext(fragment), CourseInfoActivity.class);
                    courseIntent.putExtra("courseId", TaskListFragment.getItems(fragment).get(realPosition).getObjId());
                    courseIntent.putExtra("flag", "fromTask");
                    courseIntent.putExtra("taskItemId", TaskListFragment.getItems(fragment).get(realPosition).getId());
                    courseIntent.putExtra("taskState", TaskListFragment.getItems(fragment).get(realPosition).getState());
                    TaskListFragment.getCourseStartContext(fragment).startActivity(courseIntent);
                    break;
                // Types 2 to 5 share one detail screen. The object type itself is passed as
                // examType, together with the parent task's late-submission flag and end time.
                case 2:
                case 3:
                case 4:
                case 5:
                    Intent detailIntent = new Intent(TaskListFragment.getExamStartContext(fragment), TaskAndClassDetailActivity.class);
                    detailIntent.putExtra("objId", TaskListFragment.getItems(fragment).get(realPosition).getObjId());
                    detailIntent.putExtra("fromWhere", 0);
                    detailIntent.putExtra("taskState", TaskListFragment.getItems(fragment).get(realPosition).getState());
                    detailIntent.putExtra("taskItemId", TaskListFragment.getItems(fragment).get(realPosition).getId());
                    detailIntent.putExtra("examType", TaskListFragment.getItems(fragment).get(realPosition).getObjType());
                    detailIntent.putExtra("examTitle", TaskListFragment.getItems(fragment).get(realPosition).getObjName());
                    detailIntent.putExtra("submitAfterExpire", TaskListFragment.getTask(fragment).getSubmitAfterExpire());
                    detailIntent.putExtra("expiredTime", TaskListFragment.getTask(fragment).getEndTime());
                    TaskListFragment.getDetailContext(fragment).startActivity(detailIntent);
                    break;
                // Type 8 starts the game map with the extend, object and item ids, turned into
                // strings by concatenation with an empty string.
                case 8:
                    GameMapActivity.startWithQuest(TaskListFragment.getGameContext(fragment),
                            "" + TaskListFragment.getItems(fragment).get(realPosition).getExtendId(),
                            "" + TaskListFragment.getItems(fragment).get(realPosition).getObjId(),
                            "" + TaskListFragment.getItems(fragment).get(realPosition).getId());
                    break;
                // Type 22 hands the object id and the item id to the workstation app launcher.
                case 22:
                    WorkstationAppLauncher.openWithMainId(TaskListFragment.getExamContext(fragment),
                            TaskListFragment.getItems(fragment).get(realPosition).getObjId(),
                            TaskListFragment.getItems(fragment).get(realPosition).getId());
                    break;
                // Type 12 opens feedback detail, keyed by the parent task id and the item id.
                case 12:
                    final Intent feedbackIntent = new Intent(TaskListFragment.getFeedbackContext(fragment), TaskFeedbackDetailActivity.class);
                    feedbackIntent.putExtra("taskId", TaskListFragment.getItems(fragment).get(realPosition).getTaskId());
                    feedbackIntent.putExtra("taskItemId", TaskListFragment.getItems(fragment).get(realPosition).getId());
                    TaskListFragment.getFeedbackStartContext(fragment).startActivity(feedbackIntent);
                    break;
                // Type 13 opens the multiple-form detail with the task, item and object ids and
                // the parent task's end time.
                case 13:
                    final Intent formIntent = new Intent(TaskListFragment.getFormContext(fragment), TaskMultipleFormDetailActivity.class);
                    formIntent.putExtra("taskId", TaskListFragment.getItems(fragment).get(realPosition).getTaskId());
                    formIntent.putExtra("taskItemId", TaskListFragment.getItems(fragment).get(realPosition).getId());
                    formIntent.putExtra("objId", TaskListFragment.getItems(fragment).get(realPosition).getObjId());
                    formIntent.putExtra("expiredTime", TaskListFragment.getTask(fragment).getEndTime());
                    TaskListFragment.getFormStartContext(fragment).startActivity(formIntent);
                    break;
            }
        }
    }
}
