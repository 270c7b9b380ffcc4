/*
 * Header bar listener for a TaskAndClassDetailActivity whose only action is to close the activity
 * when the left button is pressed.
 */
package app.task.detail;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskAndClassDetailActivity;

public class TaskAndClassDetailCallback extends HeaderBar.HeaderClickListener {

    public final TaskAndClassDetailActivity activity;

    public TaskAndClassDetailCallback(TaskAndClassDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }
}
