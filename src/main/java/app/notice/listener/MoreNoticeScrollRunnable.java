/*
 * Scrolls the more-notice list to the selected index in two steps: an instant jump to five items
 * before it, then a smooth scroll over the last five. A target of 30, for example, jumps to 25 and
 * animates to 30.
 */
package app.notice.listener;

import com.sylefen.saas_reconfiguration.modules.notice.activity.MoreNoticeActivity;

public class MoreNoticeScrollRunnable implements Runnable{
    public final MoreNoticeTopClickListener holder;

    public MoreNoticeScrollRunnable(MoreNoticeTopClickListener moreNoticeTopClickListener) {
        this.holder = moreNoticeTopClickListener;
    }

    @Override
    public void run() {
        MoreNoticeActivity.getRecyclerView(holder.moreNoticeActivity)
                .scrollToPosition(MoreNoticeActivity.getSelectedIndex(holder.moreNoticeActivity)-5);
        MoreNoticeActivity.getRecyclerView(holder.moreNoticeActivity)
                .smoothScrollToPosition(MoreNoticeActivity.getSelectedIndex(holder.moreNoticeActivity));
    }
}
