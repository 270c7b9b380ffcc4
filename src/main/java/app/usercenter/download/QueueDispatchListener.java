/*
 * Links DownloadQueue to DownloadService: each item the queue thread releases goes straight to
 * DownloadService.startDownload, on that same thread.
 */
package app.usercenter.download;

import com.sylefen.saas_reconfiguration.modules.usercenter_download.bean.DownloadItem;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.service.DownloadService;

public class QueueDispatchListener implements DownloadQueue.QueueListener {
    private final DownloadService service;

    public QueueDispatchListener(DownloadService service) {
        this.service = service;
    }

    @Override
    public void onItemReady(DownloadItem item) {
        DownloadService.startDownload(service, item);
    }
}
