/*
 * Upload listener for the image list, one image at a time. On success the remote URL replaces the
 * image's URL at the upload index, the index advances and the next image upload is triggered.
 * Progress is a whole percent of bytes sent, and failures go to applyUploadFailure.
 */
package app.workstation.submit;

import app.upload.UploadListener;

public class TertiaryFieldUploadCallback implements UploadListener {

    /**
     * The owner
     */
    public final SubmitDialog owner;

    /**
     * Constructor
     *
     * @param owner The owner
     */
    public TertiaryFieldUploadCallback(final SubmitDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(final long uploadBytes, final long totalBytes) {
        SubmitDialog.applyUploadProgress(owner, (int) (uploadBytes * 100F / totalBytes));
    }

    @Override
    public void onSuccess(final String url) {
        SubmitDialog.getImageList(owner).get(SubmitDialog.getUploadIndex(owner)).setUrl(url);
        SubmitDialog.nextUploadIndex(owner);
        SubmitDialog.triggerImageUpload(owner);
    }

    @Override
    public void onFailure(final int errorCode, final String errorMessage) {
        SubmitDialog.applyUploadFailure(owner, errorMessage);
    }
}
