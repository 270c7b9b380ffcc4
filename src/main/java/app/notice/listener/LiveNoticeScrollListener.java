package app.notice.listener;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.notice.activity.LiveNoticeActivity;

/**
 * Hides the new-notice banner once the latest message is visible, and pages in more live notices
 * near the end.
 */
public class LiveNoticeScrollListener extends RecyclerView.OnScrollListener {
   public final LiveNoticeActivity activity;

   public LiveNoticeScrollListener(LiveNoticeActivity liveNoticeActivity) {
      this.activity = liveNoticeActivity;
   }

   @Override
   public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      super.onScrollStateChanged(recyclerView, newState);
      int lastVisiblePosition = LiveNoticeActivity.getLayoutManager(this.activity).findLastVisibleItemPosition();
      // Hides the banner when the last visible row matches the newest message
      // uuid.
      if (LiveNoticeActivity.getAdapter(this.activity).getItem(lastVisiblePosition) != null && LiveNoticeActivity.getAdapter(this.activity).getItem(lastVisiblePosition).getUuid().equals(LiveNoticeActivity.getLastMsgUuid(this.activity))) {
         LiveNoticeActivity.getNewNoticeCountLayout(this.activity).setVisibility(View.GONE);
      }
      // Loads the next 20-item page once the last visible row is within three rows of the end; no
      // other page is asked for until this one is answered.
      if (newState == RecyclerView.SCROLL_STATE_IDLE && LiveNoticeActivity.isLoading(this.activity) && lastVisiblePosition >= LiveNoticeActivity.getLayoutManager(this.activity).getItemCount() - 3) {
         LiveNoticeActivity.setLoading(this.activity, false);
         LiveNoticeActivity.getAndIncrementPageNo(this.activity);
         LiveNoticeActivity.setPageSize(this.activity, 20);
         LiveNoticeActivity.setLastDirection(this.activity, "up");
         LiveNoticeActivity.reloadNotices(this.activity);
      }
   }
}
