/*
 * Redraws one download row from a DownloadInfo: it looks up the ring, state icon, error icon and
 * percentage text in the holder, then sets text, visibility and icon according to the status code.
 * It touches views, so it is meant to be run on the main thread.
 */
package app.download.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.activity.DownloadActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.db.DownloadInfo;
import com.sylefen.saas_reconfiguration.view.V4_RoundProgressView;

import app.widget.refresh.ViewHolder;

/** 下载项更新器 */
public class DownloadItemViewUpdater implements Runnable {
    public final DownloadActivity activity;
    public final ViewHolder holder;
    public final DownloadInfo info;

    public DownloadItemViewUpdater(DownloadActivity activity, ViewHolder holder, DownloadInfo info) {
        this.activity = activity;
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void run() {
        V4_RoundProgressView progressView = (V4_RoundProgressView) holder.findView(R.id.mProgressView);
        ImageView stateView = (ImageView) holder.findView(R.id.mIvDownloadState);
        ImageView errorView = (ImageView) holder.findView(R.id.mIvDownloadError);
        TextView tvProgress = (TextView) holder.findView(R.id.mTvProgress);

        // The ring takes getProgress truncated to int, while the text uses a separately rounded
        // size ratio, so the two can differ; a progress of 49.9 gives a ring of 49.
        int progress = (int) info.getProgress();
        progressView.setRoundProgress(progress);
        // Example: currSize 512 of fileSize 2048 gives 512 * 100f / 2048 = 25.0, shown as 25%.
        // With a zero file size the float division yields Infinity or NaN, which Math.round turns
        // into Integer.MAX_VALUE or 0.
        progress = Math.round(info.getCurrSize() * 100f / info.getFileSize());
        // Any other status changes nothing, so the row keeps whatever the holder last showed.
        switch (info.getStatus()) {
            case 2:
                tvProgress.setText(progress + "%");
                progressView.setVisibility(View.VISIBLE);
                stateView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                stateView.setImageResource(R.drawable.v4_pic_personal_icon_wait);
                break;
            case 0:
                // A computed 100 or more shows the download_activity_008 string instead of a
                // number; values below 1, which after rounding means zero or negative, show as 0%.
                if (progress >= 100) {
                    tvProgress.setText(activity.getString(R.string.download_activity_008));
                } else {
                    tvProgress.setText((progress < 1 ? 0 : progress) + "%");
                }
                progressView.setVisibility(View.VISIBLE);
                stateView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                stateView.setImageResource(R.drawable.v4_pic_personal_icon_pause);
                break;
            case 4:
                tvProgress.setText(activity.getString(R.string.download_activity_009));
                progressView.setVisibility(View.VISIBLE);
                stateView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);

                stateView.setImageResource(R.drawable.v4_pic_personal_icon_pause);
                break;
            case 3:
                tvProgress.setText(progress + "%");
                // Status 3 hides the ring and the state icon and shows only the error icon,
                // keeping the percentage text.
                progressView.setVisibility(View.GONE);
                stateView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                break;
        }
    }
}
