/*
 * Click handler for UploadIDPhotoActivity that opens the dialog for choosing a photo source,
 * whichever view it is attached to.
 */
package app.usercenter.callback;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.usercenter.activity.UploadIDPhotoActivity;

public class UploadIdPhotoClickListener implements View.OnClickListener {

    private final UploadIDPhotoActivity activity;

    public UploadIdPhotoClickListener(UploadIDPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        UploadIDPhotoActivity.openPhotoSourceDialog(this.activity);
    }

}
