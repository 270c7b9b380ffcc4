/*
 * Main-thread runnable that passes one report's current and total byte counts to the uploader's
 * listener, and does nothing if no listener is set.
 */
package app.upload;

public class ProgressNotifier implements Runnable {

	public final ProgressCallbackAdapter adapter;

	public final long currentSize;

	public final long totalSize;

	public ProgressNotifier(ProgressCallbackAdapter adapter, long currentSize, long totalSize) {
		this.adapter = adapter;
		this.currentSize = currentSize;
		this.totalSize = totalSize;
	}

	@Override
	public void run() {
		if (BaseUploader.getListener(adapter.uploader) != null) {
			BaseUploader.getListener(adapter.uploader).onProgress(currentSize, totalSize);
		}

	}

}
