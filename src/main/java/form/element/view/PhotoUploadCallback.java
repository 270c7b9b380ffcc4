/*
 * Handles the upload of the pending photo at index. On success it adds the returned string to the
 * owner's selectedItems, updates the bean and uploads index + 1. On failure it reports onFailure,
 * ending the chain.
 */
package form.element.view;

import app.upload.UploadListener;

public class PhotoUploadCallback implements UploadListener {
    public final PhotoElement owner;
    public final int index;
    public final StepCallback[] callbacks;
    public PhotoUploadCallback(PhotoElement target, int i, StepCallback[] callback) {
        owner = target;
        index = i;
        callbacks = callback;
    }

    @Override
    public void onProgress(long current, long total) {

    }

    @Override
    public void onFailure(int errorCode, String errorContent) {
        callbacks[0].onFailure();
    }

    @Override
    public void onSuccess(String s) {
        PhotoElement.getSelectedItems(owner).add(s);
        owner.bean.setSelectedItems(PhotoElement.getSelectedItems(owner));
        PhotoElement.uploadFromIndex(owner, index + 1, callbacks);
    }
}
