/*
 * Listens to one download task for a specific row. Start, progress and failure redraw only that
 * row through updateItemView, using the item and holder captured at construction, while success
 * refreshes the whole list.
 */
package app.download.ui;

import com.sylefen.saas_reconfiguration.modules.usercenter_download.activity.DownloadActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.bean.DownloadItem;

import app.usercenter.download.DownloadTask;
import app.widget.refresh.ViewHolder;

/** 下载进度监听器 */
public class DownloadProgressListener implements DownloadTask.DownloadListener {
    public final DownloadActivity.DownloadAdapter adapter;
    public final DownloadItem item;
    public final ViewHolder holder;

    public DownloadProgressListener(DownloadActivity.DownloadAdapter adapter, DownloadItem item, ViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onSuccess(DownloadItem downloadItem) {
        // The downloadItem argument is never read in any callback; all updates go through the item
        // and holder captured when this listener was made.
        DownloadActivity.refreshList(adapter.activity);
    }

    @Override
    public void onStart(DownloadItem downloadItem) {
        DownloadActivity.updateItemView(adapter.activity, item, holder);
    }

    @Override
    public void onProgress(DownloadItem downloadItem, long current, long total) {
        DownloadActivity.updateItemView(adapter.activity, item, holder);
    }

    @Override
    public void onFailure(DownloadItem downloadItem) {
        DownloadActivity.updateItemView(adapter.activity, item, holder);
    }
}
