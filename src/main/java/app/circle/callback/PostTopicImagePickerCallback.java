/*
 * Acts on the camera-or-album bottom menu of the topic post screen. Item 0 opens the camera. Item
 * 1 opens the album with a limit of 9 and the paths already chosen. Each request is tagged with
 * the activity's tag plus a suffix so its result can be told apart.
 */
package app.circle.callback;

import com.sylefen.saas_reconfiguration.function.picture.activity.PictureSelectActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.PostTopicActivity;

import app.dialog.BottomMenuDialog;

/**
 * 选择图片回调
 * 
 */
public class PostTopicImagePickerCallback implements BottomMenuDialog.ItemClickCallback {

    public final PostTopicActivity activity;

    public PostTopicImagePickerCallback(PostTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        // Any position other than 0 or 1 matches no case and does nothing.
        switch (position) {
        case 0:
            PictureSelectActivity.openCamera(PostTopicActivity.getHostActivity(activity), PostTopicActivity.getTag(activity) + ".CAMERA");
            break;
        case 1:
            // The current imagePaths go along so the album starts from the existing selection.
            PictureSelectActivity.openAlbum(PostTopicActivity.getOwnerActivity(activity), 9, activity.imagePaths, PostTopicActivity.getTag(activity)
                    + ".PHOTO");
            break;
        }
    }

}
