/*
 * Handles the choice made in the post screen's bottom menu. Item 0 opens the camera, and item 1
 * opens the picture picker with 9 and the activity's current selectedImages. Each request carries
 * the activity's tag plus ".CAMERA" or ".PHOTO", and any other position does nothing.
 */
package app.enterprise.classlist.listener;

import app.dialog.BottomMenuDialog;

import com.sylefen.saas_reconfiguration.function.picture.activity.PictureSelectActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassPostActivity;

public class PhotoChooserListener implements BottomMenuDialog.ItemClickCallback {

    public final ClassPostActivity activity;

    public PhotoChooserListener(ClassPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        if (position == 0) {
            PictureSelectActivity.openCamera(ClassPostActivity.activityOf(activity), ClassPostActivity.getTag(activity) + ".CAMERA");
        } else if (position == 1) {
            PictureSelectActivity.selectPictures(ClassPostActivity.hostActivity(activity), 9, activity.selectedImages, ClassPostActivity.getTag(activity) + ".PHOTO");
        }
    }
}
