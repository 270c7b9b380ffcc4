/*
 * Header bar listener for TaskMultipleFormDetailActivity whose left-button click just finishes the
 * activity, closing the form without submitting it.
 */
package app.task.detail;

import com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskMultipleFormDetailActivity;

import app.ui.widget.HeaderBar;

public class TaskMultipleFormCloseCallback extends HeaderBar.HeaderClickListener {

    public final TaskMultipleFormDetailActivity activity;

    public TaskMultipleFormCloseCallback(final TaskMultipleFormDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }
}
