/*
 * Runnable posted by DownloadItemListener that reloads the download list, reaching the activity
 * through the listener that created it.
 */
package app.download.ui;

import com.sylefen.saas_reconfiguration.modules.usercenter_download.activity.DownloadActivity;

/** 列表刷新作业 */
public class DownloadRefreshTask implements Runnable {
    public final DownloadItemListener listener;

    public DownloadRefreshTask(DownloadItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        DownloadActivity.refreshList(listener.activity);
    }
}
