/*
 * Click handler for MineFragment that reports the supervision board event and then opens
 * SuperviseStudyActivity with the context from getHostContextA.
 */
package app.home;

import android.view.View;

import app.analytics.AnalyticsReporter;
import com.sylefen.saas_reconfiguration.modules.supervise.activity.SuperviseStudyActivity;

/**
 * 
 * 督学
 *
 */
public class MineSuperviseClickListener implements View.OnClickListener {

    public final MineFragment fragment;

    public MineSuperviseClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsReporter.reportEvent(fragment.getContext(), "我的_督学看板");
        SuperviseStudyActivity.openStudyActivity(MineFragment.getHostContextA(fragment));
    }
}
