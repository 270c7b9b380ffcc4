/*
 * Maps tab bar events to the download screen: reselecting a tab scrolls to the top, and selecting
 * one records the position and shows the matching list.
 */
package app.download.ui;

import com.sylefen.saas_reconfiguration.modules.usercenter_download.activity.DownloadActivity;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

/** 选项卡选择监听器 */
public class TabSelectListener implements V4_TabSelectorView_Second.OnTabSelectListener {
    public final DownloadActivity activity;

    public TabSelectListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabReselected(int position) {
        DownloadActivity.scrollToTop(activity);
    }

    @Override
    public void onTabSelected(int position) {
        DownloadActivity.selectTab(activity, position);
        // Position 0 shows the downloaded list; every other position, not just 1, shows the
        // downloading list.
        if (position == 0) {
            DownloadActivity.showDownloaded(activity);
        } else {
            DownloadActivity.showDownloading(activity);
        }
    }
}
