/*
 * Runnable that redraws one download row from a DownloadInfo. It finds the progress ring, state
 * icon, error icon and percent text in the row's view holder, sets the ring from the stored
 * progress, and then picks text, visibility and icon by status. Statuses 0 and 4 show the ring and
 * a pause icon, 2 shows the ring and a wait icon, and 3 hides the ring and state icon and shows
 * the error icon. Any other status changes only the ring.
 */
package app.game.listener;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameDownloadActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.db.DownloadInfo;
import com.sylefen.saas_reconfiguration.view.V4_RoundProgressView;
import app.widget.refresh.ViewHolder;

public class GameDownloadProgressUpdater implements Runnable {
    public final GameDownloadActivity activity;
    public final ViewHolder holder;
    public final DownloadInfo info;

    public GameDownloadProgressUpdater(GameDownloadActivity activity, ViewHolder holder, DownloadInfo info) {
        this.activity = activity;
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void run() {
        V4_RoundProgressView mProgressView = (V4_RoundProgressView) holder.findView(R.id.mProgressView);
        ImageView mIvDownloadState = (ImageView) holder.findView(R.id.mIvDownloadState);
        ImageView mIvDownloadError = (ImageView) holder.findView(R.id.mIvDownloadError);
        TextView mTvProgress = (TextView) holder.findView(R.id.mTvProgress);

        // The ring takes getProgress() truncated to int, while the text is worked out from the
        // byte sizes, so the two can differ.
        mProgressView.setRoundProgress((int) info.getProgress());
        // Float division then rounding: 512 of 2048 bytes gives 25.0, so 25; 1999 of 2000 gives
        // 99.95, so 100. A file size of 0 gives infinity or NaN, which Math.round turns into
        // Integer.MAX_VALUE or 0.
        int progress = Math.round(info.getCurrSize() * 100f / info.getFileSize());
        switch (info.getStatus()) {
            case 0:
                // Any rounded value of 100 or more shows a fixed string instead of a percent, so
                // 99.95 already counts as 100.
                if (progress >= 100) {
                    mTvProgress.setText(activity.getString(R.string.game_download_activity_007));
                } else {
                    // After rounding, a value below 1 is 0 or negative, so this only turns
                    // negative values into 0%.
                    mTvProgress.setText((progress < 1 ? 0 : progress) + "%");
                }
                mProgressView.setVisibility(View.VISIBLE);
                mIvDownloadState.setVisibility(View.VISIBLE);
                mIvDownloadError.setVisibility(View.GONE);
                mIvDownloadState.setImageResource(R.drawable.v4_pic_personal_icon_pause);
                break;
            case 2:  // 等待下载
                // Unlike status 0, the rounded percent is shown without any clamp.
                mTvProgress.setText(progress + "%");
                mProgressView.setVisibility(View.VISIBLE);
                mIvDownloadState.setVisibility(View.VISIBLE);
                mIvDownloadError.setVisibility(View.GONE);
                mIvDownloadState.setImageResource(R.drawable.v4_pic_personal_icon_wait);
                break;
            case 4:
                // A fixed string replaces the percent here, while the icon is the same pause image
                // as in status 0.
                mTvProgress.setText(activity.getString(R.string.game_download_activity_008));
                mProgressView.setVisibility(View.VISIBLE);
                mIvDownloadState.setVisibility(View.VISIBLE);
                mIvDownloadError.setVisibility(View.GONE);
                mIvDownloadState.setImageResource(R.drawable.v4_pic_personal_icon_pause);
                break;
            case 3:  // 下载失败
                mTvProgress.setText(progress + "%");
                // Only the error icon stays visible, and the percent text is still updated.
                mProgressView.setVisibility(View.GONE);
                mIvDownloadState.setVisibility(View.GONE);
                mIvDownloadError.setVisibility(View.VISIBLE);
                break;
        }
    }

}
