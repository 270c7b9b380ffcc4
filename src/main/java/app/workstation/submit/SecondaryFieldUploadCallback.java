/*
 * Upload listener for the file list, one file at a time. On success the remote URL is stored at
 * the file upload index, the index advances and the next file upload is triggered. Failure passes
 * the message to applyUploadFailure.
 */
package app.workstation.submit;

import app.upload.UploadListener;

public class SecondaryFieldUploadCallback implements UploadListener {

    /**
     * The owner
     */
    public final SubmitDialog owner;

    /**
     * Constructor
     *
     * @param owner The owner
     */
    public SecondaryFieldUploadCallback(final SubmitDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(final long uploadBytes, final long totalBytes) {
        // The division is done in float and then truncated, so 1 of 3 bytes gives 33.
        SubmitDialog.applyUploadProgress(owner, (int) (uploadBytes * 100F / totalBytes));
    }

    @Override
    public void onSuccess(final String url) {
        SubmitDialog.getFileList(owner).get(SubmitDialog.getFileUploadIndex(owner)).setUrl(url);
        SubmitDialog.nextFileUploadIndex(owner);
        SubmitDialog.triggerFileUpload(owner);
    }

    @Override
    public void onFailure(final int errorCode, final String errorMessage) {
        SubmitDialog.applyUploadFailure(owner, errorMessage);
    }
}
