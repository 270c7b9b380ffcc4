/*
 * Item click handler for the video selection list that forwards only the clicked position to the
 * activity's static onListItemClick; the view and row id are ignored.
 */
package app.video.ui;

import android.view.View;
import android.widget.AdapterView;

import com.sylefen.saas_reconfiguration.function.video.activity.VideoSelectActivity;

public class VideoItemClickListener implements AdapterView.OnItemClickListener {

	public final VideoSelectActivity activity;

	public VideoItemClickListener(VideoSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		VideoSelectActivity.onListItemClick(activity, position);
	}

}
