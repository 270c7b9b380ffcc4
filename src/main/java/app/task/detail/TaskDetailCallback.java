/*
 * Header bar listener for a TaskDetailActivity. The left button closes the screen. The right
 * button opens TaskDetailInfoActivity for the current task.
 */
package app.task.detail;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskDetailActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskDetailInfoActivity;

public class TaskDetailCallback extends HeaderBar.HeaderClickListener {

    public final TaskDetailActivity activity;

    public TaskDetailCallback(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // The task id from the activity's task object is converted to a string for the launch
        // call. The activity stays open underneath, because this path does not call finish().
        TaskDetailInfoActivity.launch(activity, String.valueOf(TaskDetailActivity.getTaskVo(activity).getTaskId()), false);
    }
}
