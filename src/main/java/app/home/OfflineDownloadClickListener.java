/*
 * Handles a tap on MineFragment's offline-download entry by recording an analytics event, starting
 * DownloadActivity and then clearing the red-dot marker on that entry.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import app.analytics.AnalyticsReporter;

import com.sylefen.saas_reconfiguration.modules.usercenter_download.activity.DownloadActivity;

public class OfflineDownloadClickListener implements View.OnClickListener {
    public final MineFragment fragment;

    public OfflineDownloadClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsReporter.reportEvent(fragment.getContext(), "我的_离线下载");
        fragment.startActivity(new Intent(fragment.getContext(), DownloadActivity.class));
        // The index comes from the fragment, so the cleared marker follows wherever the download
        // item currently sits.
        MineFragment.hideRedPointAt(fragment, MineFragment.getDownloadIndex(fragment));
    }
}
