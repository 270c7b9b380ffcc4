/*
 * Acts on the picture source chosen in the answer editor's bottom menu. Item 0 takes a photo, item
 * 1 opens the album, and any other index does nothing. Both requests carry the activity's request
 * tag with a different suffix.
 */
package app.circle.callback;

import app.dialog.BottomMenuDialog;
import com.sylefen.saas_reconfiguration.function.picture.activity.PictureSelectActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.PostAnswerActivity;

public class PictureSourceListener implements BottomMenuDialog.ItemClickCallback {

    private final PostAnswerActivity activity;

    public PictureSourceListener(PostAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int which) {
        if (which == 0) {
            // camera
            PictureSelectActivity.takePhoto(
                    PostAnswerActivity.getActivity(activity),
                    PostAnswerActivity.getRequestTag(activity) + ".CAMERA");
        } else if (which == 1) {
            // album, limited to the remaining of 15 images
            PictureSelectActivity.selectPhotos(
                    PostAnswerActivity.getHostActivity(activity),
                    15 - activity.imagePaths.size(),
                    null,
                    PostAnswerActivity.getRequestTag(activity) + ".PHOTO");
        }
    }
}
