/*
 * Main-thread runnable that gives the callback's stored URL to the listener's onSuccess, if a
 * listener is set.
 */
package app.upload;

public class SuccessNotifier implements Runnable {

	public final OssCompletionCallback callback;

	public SuccessNotifier(OssCompletionCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		if (BaseUploader.getListener(callback.uploader) != null) {
			BaseUploader.getListener(callback.uploader).onSuccess(callback.url);
		}
	}

}
