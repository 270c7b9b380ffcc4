/*
 * Header bar listener for a TaskDetailInfoActivity whose left button simply closes the activity.
 */
package app.task.detail;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskDetailInfoActivity;

public class TaskDetailInfoCallback extends HeaderBar.HeaderClickListener {

    public final TaskDetailInfoActivity activity;

    public TaskDetailInfoCallback(TaskDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }
}
