/*
 * Posted by WorkNoticeBackToTopListener when the new-notice count exceeds 10. It jumps to five
 * rows before that position, then smooth-scrolls the remaining rows; for example, a count of 15
 * jumps to 10 and glides to 15.
 */
package app.notice.listener;

import com.sylefen.saas_reconfiguration.modules.notice.activity.WorkNoticeActivity;

public class WorkNoticeScrollRunnable implements Runnable {
    public final WorkNoticeBackToTopListener holder;

    public WorkNoticeScrollRunnable(WorkNoticeBackToTopListener workNoticeBackToTopListener) {
        this.holder = workNoticeBackToTopListener;
    }

    @Override
    public void run() {
        WorkNoticeActivity.getRecyclerView(this.holder.activity).scrollToPosition(WorkNoticeActivity.getNewNoticeCount(this.holder.activity) - 5);
        WorkNoticeActivity.getRecyclerView(this.holder.activity).smoothScrollToPosition(WorkNoticeActivity.getNewNoticeCount(this.holder.activity));
    }
}
