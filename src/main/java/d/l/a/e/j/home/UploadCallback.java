/*
 * Upload listener created by FileSelectCallback. On success it sends the upload response to the
 * server, and ShowMessageCallback handles that reply; progress and failure are ignored.
 */
package d.l.a.e.j.home;

import app.http.callbacks.ApiClient;
import app.upload.UploadListener;

public class UploadCallback implements UploadListener {
    public final FileSelectCallback parent;

    public UploadCallback(FileSelectCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onProgress(long current, long total) {
        // Do nothing
    }

    @Override
    public void onSuccess(String response) {
        ApiClient.submitUploadResult(response, new ShowMessageCallback(this));
    }

    @Override
    public void onFailure(int status, String message) {
        // Do nothing
    }
}
