/*
 * Runnable that starts the network download for one item, fetching from the record's URL into its
 * store path and reporting to the item's own download callback. The CacheEntry returned by
 * ApiClient.download is kept on the item through setDownloadController.
 */
package app.usercenter.download;

import com.sylefen.saas_reconfiguration.modules.usercenter_download.bean.DownloadItem;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.db.DownloadInfo;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.service.DownloadService;

import app.http.callbacks.ApiClient;
import app.net.request.task.CacheEntry;

public class DownloadStarter implements Runnable {
    private final DownloadService service;
    private final DownloadInfo info;
    private final DownloadItem item;

    public DownloadStarter(DownloadService service, DownloadInfo info, DownloadItem item) {
        this.service = service;
        this.info = info;
        this.item = item;
    }

    @Override
    public void run() {
        CacheEntry callback = ApiClient.download(info.getStorePath(), info.getUrl(), item.getDownloadCallback());
        item.setDownloadController(callback);
    }
}
