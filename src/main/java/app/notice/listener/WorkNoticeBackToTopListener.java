/*
 * Handles a tap on the work notice list's new-notice banner: it animates and hides the banner,
 * then scrolls to the position given by the activity's new-notice count. When the count is above
 * 10 it posts WorkNoticeScrollRunnable for a jump followed by a short smooth scroll; otherwise it
 * smooth-scrolls straight there.
 */
package app.notice.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.notice.activity.WorkNoticeActivity;

import app.util.AnimationFactory;

public class WorkNoticeBackToTopListener implements View.OnClickListener {
   public final WorkNoticeActivity activity;

   public WorkNoticeBackToTopListener(WorkNoticeActivity workNoticeActivity) {
      this.activity = workNoticeActivity;
   }

   @Override
   public void onClick(View view) {
      WorkNoticeActivity.getNewNoticeLayout(activity).startAnimation(AnimationFactory.createAnimation(300));
      WorkNoticeActivity.getNewNoticeLayout(activity).setVisibility(View.GONE);
      if (WorkNoticeActivity.getNewNoticeCount(activity) > 10) {
         WorkNoticeActivity.getRecyclerView(activity).post(new WorkNoticeScrollRunnable(this));
      } else {
         WorkNoticeActivity.getRecyclerView(activity).smoothScrollToPosition(WorkNoticeActivity.getNewNoticeCount(activity));
      }
   }
}
