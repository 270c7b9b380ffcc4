/*
 * Scroll step for the live notice list; it holds a LiveNoticeTopClickListener only to reach its
 * activity. It jumps to five rows before the stored scroll position, then smooth-scrolls the rest;
 * for example, position 30 jumps to 25 and glides to 30.
 */
package app.notice.listener;

import com.sylefen.saas_reconfiguration.modules.notice.activity.LiveNoticeActivity;

public class LiveNoticeScrollRunnable implements Runnable {
   public final LiveNoticeTopClickListener holder;

   public LiveNoticeScrollRunnable(LiveNoticeTopClickListener listener) {
      this.holder = listener;
   }

   @Override
   public void run() {
      LiveNoticeActivity.getRecyclerView(this.holder.liveNoticeActivity).scrollToPosition(LiveNoticeActivity.getScrollPosition(this.holder.liveNoticeActivity) - 5);
      LiveNoticeActivity.getRecyclerView(this.holder.liveNoticeActivity).smoothScrollToPosition(LiveNoticeActivity.getScrollPosition(this.holder.liveNoticeActivity));
   }
}
