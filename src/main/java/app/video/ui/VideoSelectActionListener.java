/*
 * Header bar handler for the video selection screen. The left button closes the screen, and the
 * right button posts the selected videos and group as one VideoGroup event, then closes.
 */
package app.video.ui;

import com.sylefen.saas_reconfiguration.function.video.activity.VideoSelectActivity;

import app.ui.util.EventPoster;
import app.ui.widget.HeaderBar;
import app.video.model.VideoGroup;

public class VideoSelectActionListener extends HeaderBar.HeaderClickListener {

	public final VideoSelectActivity activity;

	public VideoSelectActionListener(VideoSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		activity.finish();
	}

	@Override
	public void onRightClick() {
		super.onRightClick();
		EventPoster.postVideoGroup(new VideoGroup(VideoSelectActivity.getSelectedVideos(activity), VideoSelectActivity.getSelectedGroup(activity)));

		activity.finish();
	}

}
