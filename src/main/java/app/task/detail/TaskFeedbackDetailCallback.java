/*
 * Header bar listener for a TaskFeedbackDetailActivity whose only action is to close the activity
 * when the left button is pressed.
 */
package app.task.detail;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskFeedbackDetailActivity;

public class TaskFeedbackDetailCallback extends HeaderBar.HeaderClickListener {

    public final TaskFeedbackDetailActivity activity;

    public TaskFeedbackDetailCallback(TaskFeedbackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }
}
