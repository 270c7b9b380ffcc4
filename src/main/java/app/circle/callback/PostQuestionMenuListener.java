/*
 * Handles the image source menu of the question editor. Item 0 opens the camera. Item 1 opens the
 * album, passing the value 9 and the activity's imagePaths. Each request carries the activity's
 * log tag with a distinct .CAMERA or .PHOTO suffix, and other positions do nothing.
 */
package app.circle.callback;

import com.sylefen.saas_reconfiguration.function.picture.activity.PictureSelectActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.PostQuestionActivity;

import app.dialog.BottomMenuDialog;

public class PostQuestionMenuListener implements BottomMenuDialog.ItemClickCallback {

    public final PostQuestionActivity activity;

    @Override
    public void onItemSelected(final int position) {
        if (position == 0) {
            PictureSelectActivity.openCamera(PostQuestionActivity.getHostActivity(this.activity), PostQuestionActivity.getLogTag
                    (this.activity) + ".CAMERA");
        } else if (position == 1) {
            PictureSelectActivity.openAlbum(PostQuestionActivity.getHostActivityAlt(this.activity), 9, this.activity
                    .imagePaths, PostQuestionActivity
                    .getLogTag(this.activity) + ".PHOTO");
        }
    }

    public PostQuestionMenuListener(PostQuestionActivity postQuestionActivity) {
        this.activity = postQuestionActivity;
    }
}
