/*
 * Click listener that passes any click on its view to TaskDetailInfoActivity.openTaskDetail for
 * the owning activity; the clicked view is not used.
 */
package app.task.detail;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskDetailInfoActivity;

public class TaskDetailInfoClickListener implements View.OnClickListener {

    public final TaskDetailInfoActivity activity;

    public TaskDetailInfoClickListener(TaskDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TaskDetailInfoActivity.openTaskDetail(activity);
    }
}
