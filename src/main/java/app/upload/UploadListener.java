/*
 * Receives an upload's result URL, its failure code and message, or its byte progress.
 */
package app.upload;

public interface UploadListener {

	void onSuccess(String url);

	void onFailure(int code, String desc);

	void onProgress(long bytesWritten, long totalSize);

}
