/*
 * Reports the outcome of saving a picture from the viewer. On a response it shows a saved message
 * with the target path and passes the file to CommonUtils.scanMediaFile. On failure it shows an
 * error message that includes the failure text.
 */
package app.picture.ui;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.picture.activity.PictureViewerActivity;

import app.lib.core.net.request.response.ResponseCallback;
import app.ui.util.CommonUtils;

import java.io.File;
import java.util.Map;

/**
 * 图片下载回调
 */
public class PictureDownloadCallback extends ResponseCallback {
	
	public final PictureViewerActivity activity;
	public final File file;

	public PictureDownloadCallback(PictureViewerActivity activity, File file) {
		this.activity = activity;
		this.file = file;
	}

	@Override
	public void onResponse(Map<String, String> headers, byte[] data) {
		super.onResponse(headers, data);
		// The message names the file given at construction, not anything taken from the response
		// headers or data.
		PictureViewerActivity.showSavedMessage(activity, activity.getString(R.string.picture_viewer_activity_002, file.getPath()));
		CommonUtils.scanMediaFile(PictureViewerActivity.getActivityContext(activity), file);
	}

	@Override
	public void onFailure(int reason, String message) {
		super.onFailure(reason, message);
		PictureViewerActivity.showErrorMessage(activity, activity.getString(R.string.picture_viewer_activity_004, message));
	}

}
