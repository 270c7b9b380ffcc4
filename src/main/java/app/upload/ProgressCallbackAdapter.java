/*
 * Forwards each progress report from the SDK's put by posting a ProgressNotifier with the byte
 * counts, so the listener receives progress on the main thread.
 */
package app.upload;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

public class ProgressCallbackAdapter implements OSSProgressCallback<PutObjectRequest> {

	public final BaseUploader uploader;

	public ProgressCallbackAdapter(BaseUploader uploader) {
		this.uploader = uploader;
	}

	// ------------------------------------------------------------ Interface methods

	@Override
	public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
		BaseUploader.getMainHandler(uploader).post(new ProgressNotifier(this, currentSize, totalSize));
	}

}
