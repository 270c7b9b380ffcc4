/*
 * Relays the video player's full-screen toggle to the detail page's enter and exit methods;
 * play-state changes are ignored.
 */
package app.lanromex.callback;

import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.DataInfoActivity;

import app.video.player.VideoPlayerView;

/**
 * === 播放器状态回调 ===
 * 触发原因：播放器全屏切换
 */
public class SwitchChangeListener implements VideoPlayerView.PlayerListener {
    public final DataInfoActivity activity;

    public SwitchChangeListener(DataInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayingChanged(boolean isPlaying) {
    }

    @Override
    public boolean onFullScreenToggle(boolean isFullScreen) {
        if (isFullScreen) {
            DataInfoActivity.enterFullScreen(activity);
        } else {
            DataInfoActivity.exitFullScreen(activity);
        }
        // True is returned in both directions, whether entering or leaving full screen.
        return true;
    }
}
