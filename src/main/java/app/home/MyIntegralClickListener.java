/*
 * Handles a tap on MineFragment's points entry: it logs an analytics event with the fragment's
 * context, then opens MyIntegralActivity using the host context that MineFragment supplies.
 */
package app.home;

import android.view.View;

import app.analytics.AnalyticsReporter;

import com.sylefen.saas_reconfiguration.modules.usercenter.activity.MyIntegralActivity;

public class MyIntegralClickListener implements View.OnClickListener {
    public final MineFragment fragment;

    public MyIntegralClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsReporter.reportEvent(fragment.getContext(), "我的_我的积分");
        MyIntegralActivity.start(MineFragment.getHostContextF(fragment));
    }
}
