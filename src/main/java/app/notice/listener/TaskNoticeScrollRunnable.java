/*
 * Scrolls the task-notice list to the stored position in two steps: an instant jump to five items
 * before it, then a smooth scroll over the last five. A position of 30, for example, jumps to 25
 * and animates to 30.
 */
package app.notice.listener;

import com.sylefen.saas_reconfiguration.modules.notice.activity.TaskNoticeActivity;

public class TaskNoticeScrollRunnable implements Runnable{
    public final TaskNoticeTopClickListener holder;

    public TaskNoticeScrollRunnable(TaskNoticeTopClickListener taskNoticeTopClickListener) {
        this.holder = taskNoticeTopClickListener;
    }

    @Override
    public void run() {
        TaskNoticeActivity.getRecyclerView(holder.taskNoticeActivity)
                .scrollToPosition(TaskNoticeActivity.getLastVisiblePosition(holder.taskNoticeActivity)-5);
        TaskNoticeActivity.getRecyclerView(holder.taskNoticeActivity)
                .smoothScrollToPosition(TaskNoticeActivity.getLastVisiblePosition(holder.taskNoticeActivity));
    }
}
