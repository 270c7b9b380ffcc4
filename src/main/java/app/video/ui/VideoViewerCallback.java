/*
 * HTTP callback tied to the video viewer whose success and failure handlers are both empty, so any
 * response it receives is discarded.
 */
package app.video.ui;

import com.sylefen.saas_reconfiguration.function.video.activity.VideoViewerActivity;

import app.http.callbacks.HttpCallback;

public class VideoViewerCallback extends HttpCallback {

	public final VideoViewerActivity activity;

	public VideoViewerCallback(VideoViewerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String responseJson, int resultCode, String desc) {
	}

	@Override
	public void onFailure(int resultCode, String desc) {
	}

}
