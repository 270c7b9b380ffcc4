/*
 * Acts on the choice made in the image-source bottom menu by opening either the camera or the
 * album picker for the vote activity.
 */
package app.project.listener;

import app.dialog.BottomMenuDialog;

import com.sylefen.saas_reconfiguration.function.picture.activity.PictureSelectActivity;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassPostVoteActivity;

/**
 * 选择图片回调
 */
public class ClassPostVoteImagePickListener implements BottomMenuDialog.ItemClickCallback {
    public final ClassPostVoteActivity activity;

    public ClassPostVoteImagePickListener(ClassPostVoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int index) {
        // Index 0 opens the camera and index 1 opens the album. Any other index does nothing.
        if (index == 0) {
            // Each tag is the activity's tag prefix plus a suffix, ".CAMERA" or ".PHOTO", which
            // keeps camera and album results apart.
            PictureSelectActivity.capturePhoto(ClassPostVoteActivity.getActivity(activity), ClassPostVoteActivity.getTagPrefix(activity) + ".CAMERA");
        } else if (index == 1) {
            // The activity's imagePaths list is handed to the album picker together with the host
            // activity.
            PictureSelectActivity.pickFromAlbum(ClassPostVoteActivity.getHostActivity(activity), 1, activity.imagePaths, ClassPostVoteActivity.getTagPrefix(activity) + ".PHOTO");
        }
    }
}
