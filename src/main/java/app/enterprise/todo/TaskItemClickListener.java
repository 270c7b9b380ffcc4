/*
 * Opens the screen that matches a tapped task item in TaskItemFragment, chosen by the item's
 * object type, and passes the item's ids and state and the fragment's canFinish flag as intent
 * extras. Type 8 goes through the fragment's startGame request instead of opening a screen
 * directly, and type 22 is handed to WorkstationAppLauncher. A type with no case does nothing.
 */
package app.enterprise.todo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskAndClassDetailActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskFeedbackDetailActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskMultipleFormDetailActivity;

import app.workstation.history.WorkstationAppLauncher;

/**
 * 条目点击：按任务项类型打开对应页面
 */
public class TaskItemClickListener implements AdapterView.OnItemClickListener
{
    public final TaskItemFragment fragment;

    public TaskItemClickListener(TaskItemFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The list view counts its header rows in position, so they are subtracted to index into
        // fragment.items; with one header, tapped position 1 becomes item 0.
        position = position - fragment.listView.getHeaderViewsCount();

        // A tap on a header gives a negative index, which is clamped to the first item.
        if (position < 0)
        {
            position = 0;
        }

        // Positions past the end of items and null entries are ignored.
        if (position < fragment.items.size() && fragment.items.get(position) != null)
        {
            switch (fragment.items.get(position).getObjType())
            {
                // Type 1 opens course info with the object id as courseId and the fixed flag value
                // fromTask.
                case 1:
                {
                    Intent intent = new Intent(fragment.context, CourseInfoActivity.class);
                    intent.putExtra("courseId", fragment.items.get(position).getObjId());
                    intent.putExtra("flag", "fromTask");
                    intent.putExtra("taskItemId", fragment.items.get(position).getId());
                    intent.putExtra("taskState", fragment.items.get(position).getState());

                    intent.putExtra("canFinishTaskItem", fragment.canFinish);
                    fragment.context.startActivity(intent);
                    break;
                }
                // Types 2 to 5 share one detail screen and pass the type itself as examType. The
                // expiry settings come from fragment.task, which is non-null here because initView
                // installs this listener only after loading the task.
                case 2:
                case 3:
                case 4:
                case 5:
                {
                    Intent intent = new Intent(fragment.context, TaskAndClassDetailActivity.class);
                    intent.putExtra("objId", fragment.items.get(position).getObjId());
                    intent.putExtra("fromWhere", 1);

                    intent.putExtra("taskState", fragment.items.get(position).getState());
                    intent.putExtra("taskItemId", fragment.items.get(position).getId());
                    intent.putExtra("examType", fragment.items.get(position).getObjType());
                    intent.putExtra("examTitle", fragment.items.get(position).getObjName());

                    intent.putExtra("submitAfterExpire", fragment.task.getSubmitAfterExpire());
                    intent.putExtra("expiredTime", fragment.task.getEndTime());
                    intent.putExtra("canFinishTaskItem", fragment.canFinish);

                    fragment.context.startActivity(intent);

                    break;
                }
                // Type 8 turns the ids into strings by concatenation and starts the launch
                // request; the result screen opens later from GameLaunchCallback.
                case 8:
                {
                    fragment.startGame
                            (
                                    fragment.items.get(position).getExtendId() + "",
                                    fragment.items.get(position).getObjId() + "",
                                    fragment.items.get(position).getId() + ""
                            );
                    break;
                }
                // Type 12 opens the feedback detail, keyed by task id and item id.
                case 12:
                {
                    Intent intent = new Intent(fragment.context, TaskFeedbackDetailActivity.class);
                    intent.putExtra("taskId", fragment.items.get(position).getTaskId());
                    intent.putExtra("taskItemId", fragment.items.get(position).getId());
                    intent.putExtra("canFinishTaskItem", fragment.canFinish);
                    fragment.context.startActivity(intent);

                    break;
                }
                // Type 13 opens the multiple-form detail and also passes the task's end time as
                // expiredTime.
                case 13:
                {
                    Intent intent = new Intent(fragment.context, TaskMultipleFormDetailActivity.class);
                    intent.putExtra("taskId", fragment.items.get(position).getTaskId());
                    intent.putExtra("taskItemId", fragment.items.get(position).getId());
                    intent.putExtra("objId", fragment.items.get(position).getObjId());
                    intent.putExtra("expiredTime", fragment.task.getEndTime());
                    intent.putExtra("canFinishTaskItem", fragment.canFinish);
                    fragment.context.startActivity(intent);

                    break;
                }
                // Type 22 passes the object id and item id to
                // WorkstationAppLauncher.openWithMainId, with no canFinish flag.
                case 22:
                {
                    WorkstationAppLauncher.openWithMainId
                            (
                                    fragment.context,
                                    fragment.items.get(position).getObjId(),
                                    fragment.items.get(position).getId()
                            );
                }
            }
        }
    }
}
