/*
 * Main-thread runnable that reports a failed put to the uploader's listener with code 0 and the
 * exception's message. A client error takes priority, and the service error is reported only when
 * there is no client error. Nothing is sent if both are null or no listener is set.
 */
package app.upload;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;

public class FailureNotifier implements Runnable {

	public final OssCompletionCallback callback;

	public final ClientException clientError;

	public final ServiceException serviceError;

	public FailureNotifier(OssCompletionCallback callback, ClientException clientError, ServiceException serviceError) {
		this.callback = callback;
		this.clientError = clientError;
		this.serviceError = serviceError;
	}

	@Override
	public void run() {
		if (BaseUploader.getListener(callback.uploader) != null) {

			if (clientError != null) {
				BaseUploader.getListener(callback.uploader).onFailure(0, clientError.getMessage());
				return;
			}

			if (serviceError != null) {
				BaseUploader.getListener(callback.uploader).onFailure(0, serviceError.getMessage());
			}
		}

	}

}
