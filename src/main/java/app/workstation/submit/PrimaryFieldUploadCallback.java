/*
 * Upload listener for the video list. Each success stores the remote URL on the video at the video
 * upload index, advances that index and triggers the next video upload, so videos upload one after
 * another. A failure passes the uploader's message to applyUploadFailure.
 */
package app.workstation.submit;

import app.upload.UploadListener;

public class PrimaryFieldUploadCallback implements UploadListener {

    /**
     * The owner
     */
    public final SubmitDialog owner;

    /**
     * Constructor
     *
     * @param owner The owner
     */
    public PrimaryFieldUploadCallback(final SubmitDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(final long uploadBytes, final long totalBytes) {
        // Whole percent of bytes sent; for example, 250 of 1000 gives 25.
        SubmitDialog.applyUploadProgress(owner, (int) (uploadBytes * 100F / totalBytes));
    }

    @Override
    public void onSuccess(final String url) {
        SubmitDialog.getVideoList(owner).get(SubmitDialog.getVideoUploadIndex(owner)).setUrl(url);
        SubmitDialog.nextVideoUploadIndex(owner);
        SubmitDialog.triggerVideoUpload(owner);
    }

    @Override
    public void onFailure(final int errorCode, final String errorMessage) {
        SubmitDialog.applyUploadFailure(owner, errorMessage);
    }
}
