/*
 * Handles a file upload on the more screen: the returned URL is passed to startDownload, and
 * failure shows the upload's message.
 */
package app.usercenter.callback;

import com.sylefen.saas_reconfiguration.modules.usercenter.activity.MoreActivity;

import app.upload.UploadListener;
import app.util.MessageUtils;

public class MoreFileCallback implements UploadListener {
	public final MoreActivity activity;

	public MoreFileCallback(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgress(long loaded, long count) {
	}

	@Override
	public void onSuccess(String url) {
		// Loading stays visible here, so the download step starts with the indicator still shown.
		MoreActivity.startDownload(activity, url);
	}

	@Override
	public void onFailure(int code, String message) {
		// Only failure clears loading here; success downloads the uploaded url.
		MessageUtils.dismissLoading();
		MoreActivity.showInfo(activity, message);
	}
}
