/*
 * Click handler for a row's action control that passes the item and its row holder to
 * DownloadActivity.handleItemAction, reaching the activity through the adapter.
 */
package app.download.ui;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.usercenter_download.activity.DownloadActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.bean.DownloadItem;

import app.widget.refresh.ViewHolder;

/** 点击监听器 */
public class DownloadItemActionListener implements View.OnClickListener {
    public final DownloadActivity.DownloadAdapter adapter;
    public final DownloadItem item;
    public final ViewHolder holder;

    public DownloadItemActionListener(DownloadActivity.DownloadAdapter adapter, DownloadItem item, ViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Clicks made while the downloaded tab is showing are ignored, so the control only acts on
        // the other tab.
        if (!DownloadActivity.isDownloadedTab(adapter.activity)) {
            DownloadActivity.handleItemAction(adapter.activity, item, holder);
        }
    }
}
