/*
 * Opens the full live list from the home page's more button and reports a fixed analytics event
 * first.
 */
package app.recommend;

import app.modules.recommend.fragment.HomeFragment;

import android.content.Intent;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.live.activity.LiveListActivity;

import app.analytics.AnalyticsReporter;

public class LiveMoreClickListener implements View.OnClickListener {

    public final HomeFragment owner;

    public LiveMoreClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        AnalyticsReporter.reportEvent(owner.getContext(), "首页_热门直播_更多");
        // The intent is built with one fragment context and started from another.
        Intent intent = new Intent(owner.getBannerContext(), LiveListActivity.class);
        owner.getNewsContextTwo()
                .startActivity(intent);
    }
}
