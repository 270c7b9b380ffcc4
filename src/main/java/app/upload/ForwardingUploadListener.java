/*
 * HTTP callback for the token request. The JSON of a successful reply goes to the uploader to
 * start the put, while a failure's code and description go unchanged to the uploader's listener,
 * if one is set.
 */
package app.upload;

import app.http.callbacks.HttpCallback;

public class ForwardingUploadListener extends HttpCallback {

	public final BaseUploader uploader;

	public ForwardingUploadListener(BaseUploader uploader) {
		this.uploader = uploader;
	}

	// ------------------------------------------------------------ Callback methods

	@Override
	public void onSuccess(String responseJson, int resultCode, String desc) {
		BaseUploader.forwardToken(uploader, responseJson);
	}

	@Override
	public void onFailure(int resultCode, String desc) {
		if (BaseUploader.getListener(uploader) != null) {
			BaseUploader.getListener(uploader).onFailure(resultCode, desc);
		}
	}
}
