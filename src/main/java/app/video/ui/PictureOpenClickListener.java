/*
 * Click handler that opens the picture viewer for the stored path using the video viewer's host
 * context. The false flag is passed to PictureViewerActivity.start unchanged.
 */
package app.video.ui;

import android.view.View;

import com.sylefen.saas_reconfiguration.function.picture.activity.PictureViewerActivity;
import com.sylefen.saas_reconfiguration.function.video.activity.VideoViewerActivity;

public class PictureOpenClickListener implements View.OnClickListener {

	public final VideoViewerActivity activity;

	public final String path;

	public PictureOpenClickListener(VideoViewerActivity activity, String path) {
		this.activity = activity;
		this.path = path;
	}

	@Override
	public void onClick(View v) {
		PictureViewerActivity.start(VideoViewerActivity.getHostContext(activity), path, false);
	}

}
