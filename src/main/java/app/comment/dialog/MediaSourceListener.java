/*
 * Handles the two-item media menu. Item 0 opens the camera, and item 1 opens the picture picker
 * with a limit of 9 and the dialog's current pictures.
 */
package app.comment.dialog;

import com.sylefen.saas_reconfiguration.function.picture.activity.PictureSelectActivity;

import app.dialog.BottomMenuDialog;

public class MediaSourceListener implements BottomMenuDialog.ItemClickCallback {

    public final CommentDialog owner;

    public MediaSourceListener(CommentDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(int itemIndex) {
        if (itemIndex == 0) {
            // Each request tag is the dialog's tag plus a distinct suffix, so camera and photo
            // requests carry different tags.
            PictureSelectActivity.openCamera(CommentDialog.getHostContext(owner), CommentDialog.getDialogTag(owner) + ".CAMERA");
        } else if (itemIndex == 1) {
            PictureSelectActivity.selectPictures(CommentDialog.getActivity(owner), 9, CommentDialog.getPictures(owner), CommentDialog.getDialogTag(owner) + ".PHOTO");
        }
    }
}
