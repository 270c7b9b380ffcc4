/*
 * Click handler that opens the video viewer with the adapter's context. The path is read from the
 * Video at click time, not when the listener is built.
 */
package app.video.ui;

import android.view.View;

import com.sylefen.saas_reconfiguration.function.video.activity.VideoSelectActivity;
import com.sylefen.saas_reconfiguration.function.video.activity.VideoViewerActivity;
import com.sylefen.saas_reconfiguration.function.video.bean.Video;

public class VideoPlayClickListener implements View.OnClickListener {

	public final VideoSelectActivity.VideoAdapter holder;

	public final Video video;

	public VideoPlayClickListener(VideoSelectActivity.VideoAdapter holder, Video video) {
		this.holder = holder;
		this.video = video;
	}

	@Override
	public void onClick(View v) {
		VideoViewerActivity.start(VideoSelectActivity.VideoAdapter.getContext(holder), video.getPath());
	}

}
