/*
 * Turns download service change events into full list refreshes.
 */
package app.download.ui;

import com.sylefen.saas_reconfiguration.modules.usercenter_download.activity.DownloadActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.bean.DownloadItem;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.service.DownloadService;

/** 列表刷新监听器 */
public class DownloadItemListener implements DownloadService.DownloadCallback {
    public final DownloadActivity activity;

    public DownloadItemListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadChanged(DownloadItem item) {
        // runOnUiThread runs the refresh at once when already on the main thread and posts it
        // otherwise; the changed item is not read, so every change reloads the whole list.
        activity.runOnUiThread(new DownloadRefreshTask(this));
    }
}
