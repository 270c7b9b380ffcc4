/*
 * Click handler for MineFragment that reports the ranking event and then starts RankActivity.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import com.sylefen.manager_dhcx.R;
import app.analytics.AnalyticsReporter;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.RankActivity;

/**
 * 
 * 学习排行
 *
 */
public class MineRankClickListener implements View.OnClickListener {

    public final MineFragment fragment;

    public MineRankClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsReporter.reportEvent(fragment.getContext(), "我的_学习排行");
        Intent intent = new Intent(fragment.getContext(), RankActivity.class);
        // The page title is passed as an extra taken from a string resource.
        intent.putExtra("title", fragment.getString(R.string.home_mine_fragment_019));
        fragment.startActivity(intent);
    }
}
