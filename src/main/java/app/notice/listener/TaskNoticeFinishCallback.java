/*
 * Handles the task-notice header bar: the left button closes TaskNoticeActivity and the right
 * button opens AllTaskActivity.
 */
package app.notice.listener;

import android.content.Intent;

import app.ui.widget.HeaderBar;
import com.sylefen.saas_reconfiguration.modules.enterprise.activity.AllTaskActivity;
import com.sylefen.saas_reconfiguration.modules.notice.activity.TaskNoticeActivity;

public class TaskNoticeFinishCallback extends HeaderBar.HeaderClickListener{
    public final TaskNoticeActivity taskNoticeActivity;

    public TaskNoticeFinishCallback(TaskNoticeActivity taskNoticeActivity) {
        this.taskNoticeActivity = taskNoticeActivity;
    }

    @Override
    public void onLeftClick() {
        taskNoticeActivity.finish();
    }

    @Override
    public void onRightClick() {
        // Runs the base right-click handling before opening the task list.
        super.onRightClick();
        // The intent is built with the context from TaskNoticeActivity.getContext and is started
        // from the activity itself.
        Intent intent = new Intent(TaskNoticeActivity.getContext(taskNoticeActivity), AllTaskActivity.class);
        taskNoticeActivity.startActivity(intent);
    }
}
