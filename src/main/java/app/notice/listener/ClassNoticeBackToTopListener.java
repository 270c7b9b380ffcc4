/*
 * Handles a tap on the new-notice banner: it animates and hides the banner, then scrolls the list
 * to the scroll position stored in the activity. When that position is above 10 it posts
 * ClassNoticeScrollRunnable, which first jumps close and then smooth-scrolls; otherwise it
 * smooth-scrolls straight there.
 */
package app.notice.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.notice.activity.ClassNoticeActivity;

import app.util.AnimationFactory;

public class ClassNoticeBackToTopListener implements View.OnClickListener {
   public final ClassNoticeActivity activity;

   public ClassNoticeBackToTopListener(ClassNoticeActivity classNoticeActivity) {
      this.activity = classNoticeActivity;
   }

   @Override
   public void onClick(View view) {
      ClassNoticeActivity.getNewNoticeCountLayout(this.activity).startAnimation(AnimationFactory.createAnimation(300));
      ClassNoticeActivity.getNewNoticeCountLayout(this.activity).setVisibility(View.GONE);
      if (ClassNoticeActivity.getScrollPosition(this.activity) > 10) {
         ClassNoticeActivity.getRecyclerView(this.activity).post(new ClassNoticeScrollRunnable(this));
      } else {
         ClassNoticeActivity.getRecyclerView(this.activity).smoothScrollToPosition(ClassNoticeActivity.getScrollPosition(this.activity));
      }
   }
}
