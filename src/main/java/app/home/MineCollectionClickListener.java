/*
 * Click handler for MineFragment that reports the collection analytics event and then starts
 * MyCollectionActivity from the fragment's context.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import app.analytics.AnalyticsReporter;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.MyCollectionActivity;

/**
 *
 * 我的收藏
 */
public class MineCollectionClickListener implements View.OnClickListener {

    public final MineFragment fragment;

    public MineCollectionClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsReporter.reportEvent(fragment.getContext(), "我的_我的收藏");
        fragment.startActivity(new Intent(fragment.getContext(), MyCollectionActivity.class));
    }
}
