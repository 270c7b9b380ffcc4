/*
 * Click handler for MineFragment that reports the live management event and then starts
 * LiveManageActivity.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import app.analytics.AnalyticsReporter;
import com.sylefen.saas_reconfiguration.modules.live.activity.LiveManageActivity;

/**
 * 
 * 直播管理
 *
 */
public class MineLiveClickListener implements View.OnClickListener {

    public final MineFragment fragment;

    public MineLiveClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsReporter.reportEvent(fragment.getContext(), "我的_直播管理");
        Intent intent = new Intent(fragment.getContext(), LiveManageActivity.class);
        // LiveManageActivity receives "0" in the "fromWhere" extra.
        intent.putExtra("fromWhere", "0");
        fragment.startActivity(intent);
    }
}
