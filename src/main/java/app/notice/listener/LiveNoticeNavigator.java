/*
 * Header bar clicks for the live notice screen. The left button finishes the activity; the right
 * button runs the base handler, then starts LiveListActivity with the context returned by
 * LiveNoticeActivity.getContext.
 */
package app.notice.listener;

import android.content.Intent;

import com.sylefen.saas_reconfiguration.modules.live.activity.LiveListActivity;
import com.sylefen.saas_reconfiguration.modules.notice.activity.LiveNoticeActivity;

import app.ui.widget.HeaderBar;

public class LiveNoticeNavigator extends HeaderBar.HeaderClickListener {
   public final LiveNoticeActivity activity;

   public LiveNoticeNavigator(LiveNoticeActivity liveNoticeActivity) {
      this.activity = liveNoticeActivity;
   }

   @Override
   public void onLeftClick() {
      this.activity.finish();
   }

   @Override
   public void onRightClick() {
      super.onRightClick();
      LiveNoticeActivity liveNoticeActivity = this.activity;
      liveNoticeActivity.startActivity(new Intent(LiveNoticeActivity.getContext(liveNoticeActivity), LiveListActivity.class));
   }
}
