/*
 * Posted by ClassNoticeBackToTopListener when the scroll position exceeds 10. It jumps without
 * animation to five rows before that position, then smooth-scrolls the rest; for example, position
 * 40 jumps to 35 and glides to 40.
 */
package app.notice.listener;

import com.sylefen.saas_reconfiguration.modules.notice.activity.ClassNoticeActivity;

public class ClassNoticeScrollRunnable implements Runnable {
   public final ClassNoticeBackToTopListener holder;

   public ClassNoticeScrollRunnable(ClassNoticeBackToTopListener classNoticeBackToTopListener) {
      this.holder = classNoticeBackToTopListener;
   }

   @Override
   public void run() {
      ClassNoticeActivity.getRecyclerView(this.holder.activity).scrollToPosition(ClassNoticeActivity.getScrollPosition(this.holder.activity) - 5);
      ClassNoticeActivity.getRecyclerView(this.holder.activity).smoothScrollToPosition(ClassNoticeActivity.getScrollPosition(this.holder.activity));
   }
}
