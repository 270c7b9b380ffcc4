/*
 * Handles the bottom menu that chooses a picture source for the post-question screen. Item 0 opens
 * the camera and item 1 opens the album with the activity's current pictures. Each request gets
 * the activity's tag with a different suffix, so the two sources can be told apart. Any other item
 * is ignored.
 */
package app.project.listener;

import com.sylefen.saas_reconfiguration.function.picture.activity.PictureSelectActivity;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassPostQuestionActivity;

import app.dialog.BottomMenuDialog;

/**
 * Handles the result of submitting the question. Success closes the progress dialog, posts
 * SerialFlagTwo(true) on the default EventBus, shows a tip and finishes the screen. Failure shows
 * the message and keeps the screen open. Both paths clear the formats directory.
 */
public class PostQuestionPictureSourceListener implements BottomMenuDialog.ItemClickCallback {

    public final ClassPostQuestionActivity activity;

    public PostQuestionPictureSourceListener(ClassPostQuestionActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemSelected(int item) {
        if (item == 0) {
            PictureSelectActivity.openCamera(ClassPostQuestionActivity.getActivity(activity), ClassPostQuestionActivity.getTag(activity) + ".CAMERA");
            return;
        }
        if (item == 1) {
            PictureSelectActivity.openAlbum(ClassPostQuestionActivity.getActivityContext(activity), 9, activity.pictures, ClassPostQuestionActivity.getTag(activity) + ".PHOTO");
        }
    }
}
