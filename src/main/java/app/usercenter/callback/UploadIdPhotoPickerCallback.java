/*
 * Acts on the photo-source menu of UploadIDPhotoActivity. Item 0 starts the camera and item 1 the
 * album, both through PictureSelectActivity with the activity's trace tag.
 */
package app.usercenter.callback;

import app.dialog.BottomMenuDialog;
import com.sylefen.saas_reconfiguration.function.picture.activity.PictureSelectActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.UploadIDPhotoActivity;

public class UploadIdPhotoPickerCallback implements BottomMenuDialog.ItemClickCallback {

    private final UploadIDPhotoActivity activity;

    public UploadIdPhotoPickerCallback(UploadIDPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int which) {
        if (which == 0) {
            PictureSelectActivity.startCamera(UploadIDPhotoActivity.getActivity(this.activity),
                    UploadIDPhotoActivity.getTraceTag(this.activity));
        } else if (which == 1) {
            PictureSelectActivity.startAlbum(UploadIDPhotoActivity.getOwnerActivity(this.activity),
                    UploadIDPhotoActivity.getTraceTag(this.activity));
        }
    }

}
