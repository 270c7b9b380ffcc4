/*
 * Opens the more-recommendations screen with the section title this listener was created with, and
 * reports a fixed analytics event before navigating.
 */
package app.recommend;

import app.modules.recommend.fragment.HomeFragment;

import android.content.Intent;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.study.activity.MoreRecommendActivity;

import app.analytics.AnalyticsReporter;

public class MoreRecommendClickListener implements View.OnClickListener {

    public final HomeFragment owner;
    public final String title;

    public MoreRecommendClickListener(HomeFragment owner, String title) {
        this.owner = owner;
        this.title = title;
    }

    @Override
    public void onClick(View view) {
        AnalyticsReporter.reportEvent(owner.getContext(), "首页_精华推荐_更多");

        Intent intent = new Intent(owner.getDialogContext(), MoreRecommendActivity.class);
        // The target screen reads the title from the "title" extra; the key must stay in step with
        // it.
        intent.putExtra("title", title);
        owner.startActivity(intent);

    }
}
