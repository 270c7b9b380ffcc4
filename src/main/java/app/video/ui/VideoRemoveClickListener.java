/*
 * Click handler that reports this row's position, fixed when the listener was created, to the
 * selection activity through its static onVideoClick.
 */
package app.video.ui;

import android.view.View;

import com.sylefen.saas_reconfiguration.function.video.activity.VideoSelectActivity;

public class VideoRemoveClickListener implements View.OnClickListener {

	public final VideoSelectActivity.VideoAdapter holder;

	public final int position;

	public VideoRemoveClickListener(VideoSelectActivity.VideoAdapter holder, int position) {
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		VideoSelectActivity.onVideoClick(holder.activity, position);
	}

}
