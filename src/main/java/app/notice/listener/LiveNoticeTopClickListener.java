/*
 * When the new-notice banner is tapped, hides it with the factory's animation and scrolls the list
 * to the position stored by the load callback.
 */
package app.notice.listener;

import android.view.View;

import app.util.AnimationFactory;
import com.sylefen.saas_reconfiguration.modules.notice.activity.LiveNoticeActivity;

/**
 * 直播通知点击监听
 */

public class LiveNoticeTopClickListener implements View.OnClickListener{
    public final LiveNoticeActivity liveNoticeActivity;

    public LiveNoticeTopClickListener(LiveNoticeActivity liveNoticeActivity) {
        this.liveNoticeActivity = liveNoticeActivity;
    }

    @Override
    public void onClick(View view) {
        LiveNoticeActivity.getNewNoticeCountLayout(liveNoticeActivity)
                .startAnimation(AnimationFactory.createAnimation(300));
        LiveNoticeActivity.getNewNoticeCountLayout(liveNoticeActivity).setVisibility(View.GONE);
        // Positions above 10 go through a LiveNoticeScrollRunnable posted to the RecyclerView, so
        // it runs after the current UI pass; nearer ones, such as 8, are smooth-scrolled straight
        // away.
        if (LiveNoticeActivity.getScrollPosition(liveNoticeActivity) > 10)
            {
            LiveNoticeActivity.getRecyclerView(liveNoticeActivity)
                    .post(new LiveNoticeScrollRunnable(this));
        }else{
            LiveNoticeActivity.getRecyclerView(liveNoticeActivity)
                    .smoothScrollToPosition(LiveNoticeActivity.getScrollPosition(liveNoticeActivity));
        }
    }
}
