/*
 * Player listener for the video screen. It applies full-screen changes to the activity and tracks
 * them, and it shows the top bar only while the video is playing.
 */
package app.course.callback;

import android.view.View;

import app.video.player.VideoPlayerView;
import com.sylefen.saas_reconfiguration.modules.course.activity.ShowVideoActivity;

public class ShowVideoFullscreenListener implements VideoPlayerView.PlayerListener {

    public final ShowVideoActivity activity;

    public ShowVideoFullscreenListener(ShowVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onFullScreenToggle(boolean isFullScreen) {
        ShowVideoActivity.applyFullScreen(activity, isFullScreen);
        // The tracked label is picked from the new state, so entering and leaving full screen are
        // logged as separate events.
        ShowVideoActivity.trackExitEvent(activity, "视频播放", isFullScreen ? "全屏" : "小屏");
        return true;
    }

    @Override
    public void onPlayingChanged(boolean isPlaying) {
        // The top layout is removed with GONE when playback stops, and restored when it resumes.
        ShowVideoActivity.getTopLayout(activity).setVisibility(isPlaying ? View.VISIBLE : View.GONE);
    }

}
