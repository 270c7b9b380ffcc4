/*
 * Receives the SDK's completion of a put and posts the outcome to the uploader's main handler.
 * Success posts a SuccessNotifier carrying the URL chosen when the request was built, and failure
 * posts a FailureNotifier with both exceptions.
 */
package app.upload;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

public class OssCompletionCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

	public final BaseUploader uploader;

	public final String url;

	public OssCompletionCallback(BaseUploader uploader, String url) {
		this.uploader = uploader;
		this.url = url;
	}

	@Override
	public void onSuccess(PutObjectRequest request, PutObjectResult result) {
		BaseUploader.getMainHandler(uploader).post(new SuccessNotifier(this));
	}

	@Override
	public void onFailure(PutObjectRequest request, ClientException clientError, ServiceException serviceError) {
		// Failures of a cancelled task are dropped, so a cancel never reaches the listener as an
		// error.
		if (!BaseUploader.getUploadTask(uploader).isCanceled()) {
			BaseUploader.getMainHandler(uploader).post(new FailureNotifier(this, clientError, serviceError));
		}
	}

}
