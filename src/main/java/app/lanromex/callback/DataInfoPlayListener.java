/*
 * Starts the video when the play button is tapped. It hides the cover, shows the player view and
 * plays the detail's resource URL. It reads the detail stored by DataInfoLoadCallback, so it
 * relies on that load having succeeded.
 */
package app.lanromex.callback;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.DataInfoActivity;

/**
 * === 播放视频回调 ===
 * 切换封面与视频控件后执行播放。
 * 触发原因：点击播放按钮。
 */
public class DataInfoPlayListener implements View.OnClickListener {
    public final DataInfoActivity activity;

    public DataInfoPlayListener(DataInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DataInfoActivity.getCoverView(activity).setVisibility(View.GONE);
        DataInfoActivity.getVideoPlayer(activity).setVisibility(View.VISIBLE);
        DataInfoActivity.getVideoPlayer(activity).playVideo(DataInfoActivity.getDetail(activity).getResUrl(), null);
    }
}
