/*
 * Handles the image source menu of PostVoteActivity. Item 0 opens the camera and item 1 the photo
 * picker. Each request is tagged with the activity's event tag plus its own suffix, and other
 * positions do nothing.
 */
package app.circle.callback;

import com.sylefen.saas_reconfiguration.function.picture.activity.PictureSelectActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.PostVoteActivity;

import app.dialog.BottomMenuDialog;

/**
 * Dialog item selection listener for image source picker in PostVoteActivity.
 */
public class PostVoteImageSourceListener implements BottomMenuDialog.ItemClickCallback {

    public final PostVoteActivity activity;

    public PostVoteImageSourceListener(PostVoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        if (position == 0) {
            // The ".CAMERA" suffix keeps camera results apart from picker results, which arrive
            // under ".PHOTO".
            PictureSelectActivity.takeCamera(PostVoteActivity.getActivity(activity), PostVoteActivity.getEventTag(activity) + ".CAMERA");
        } else if (position == 1) {
            // Allows one photo and passes the activity's current imagePaths to the picker.
            PictureSelectActivity.choosePhotos(
                    PostVoteActivity.getHostActivity(activity),
                    1,
                    activity.imagePaths,
                    PostVoteActivity.getEventTag(activity) + ".PHOTO");
        }
    }
}
