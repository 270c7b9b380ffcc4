/*
 * Click handler for MineFragment that reports the group switch event and then starts
 * GroupUpdateActivity from the fragment's context; it holds only the fragment.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import app.analytics.AnalyticsReporter;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.GroupUpdateActivity;

/**
 * 
 * 人群切换
 *
 */
public class MineGroupSwitchClickListener implements View.OnClickListener {

    public final MineFragment fragment;

    public MineGroupSwitchClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsReporter.reportEvent(fragment.getContext(), "我的_人群切换");
        fragment.startActivity(new Intent(fragment.getContext(), GroupUpdateActivity.class));
    }
}
