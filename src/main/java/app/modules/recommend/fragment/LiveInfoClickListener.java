/*
 * Click handler for the home screen's live card. It reads the fragment's current liveVo at click
 * time, logs an analytics event and then hands the item to LiveEntry.
 */
package app.modules.recommend.fragment;

import android.view.View;

import app.analytics.AnalyticsReporter;
import app.live.floatwindow.LiveEntry;

/**
 * 首页推荐直播卡片：按直播状态进入直播
 */
public class LiveInfoClickListener implements View.OnClickListener {

    public final HomeFragment owner;

    public LiveInfoClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Until a live item has been loaded, clicks are ignored and no analytics event is
        // reported.
        if (owner.liveVo == null) {
            return;
        }
        AnalyticsReporter.reportEvent(owner.getContext(), "首页_热门直播");
        LiveEntry.enterByState(owner.getContext(), owner.liveVo);
    }
}
