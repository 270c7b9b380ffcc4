/*
 * Click handler for MineFragment that reports the integral event and then starts
 * MyIntegralActivity with the context from getHostContextD.
 */
package app.home;

import android.view.View;

import app.analytics.AnalyticsReporter;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.MyIntegralActivity;

/**
 * 
 * 我的积分
 *
 */
public class MineIntegralClickListener implements View.OnClickListener {

    public final MineFragment fragment;

    public MineIntegralClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsReporter.reportEvent(fragment.getContext(), "我的_我的积分");
        MyIntegralActivity.start(MineFragment.getHostContextD(fragment));
    }
}
