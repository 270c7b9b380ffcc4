/*
 * Click handler for MineFragment that reports the event and then opens the web page at the URL
 * fixed at construction, through H5Activity.
 */
package app.home;

import android.view.View;

import app.analytics.AnalyticsReporter;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.H5Activity;

/**
 * 
 * 讲师约
 *
 */
public class MineTeacherContractClickListener implements View.OnClickListener {

    public final MineFragment fragment;
    public final String url;

    public MineTeacherContractClickListener(MineFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        AnalyticsReporter.reportEvent(fragment.getContext(), "我的_讲师约");
        H5Activity.startWithHeaderFlag(MineFragment.getHostContextE(fragment), url, false);
    }
}
