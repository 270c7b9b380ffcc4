/*
 * Player listener that passes full-screen changes to the video viewer and reports them handled by
 * returning true. It shows the title bar only while the video plays and removes it from the layout
 * otherwise.
 */
package app.video.ui;

import android.view.View;

import com.sylefen.saas_reconfiguration.function.video.activity.VideoViewerActivity;

import app.video.player.VideoPlayerView;

public class ViewerVisibilityListener implements VideoPlayerView.PlayerListener {

	public final VideoViewerActivity activity;

	public ViewerVisibilityListener(VideoViewerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onFullScreenToggle(boolean isFullScreen) {
		VideoViewerActivity.setFullScreen(activity, isFullScreen);
		return true;
	}

	@Override
	public void onPlayingChanged(boolean isPlaying) {
		VideoViewerActivity.getTitleBar(activity).setVisibility(isPlaying ? View.VISIBLE : View.GONE);
	}

}
