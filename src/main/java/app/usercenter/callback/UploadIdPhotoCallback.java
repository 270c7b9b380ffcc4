/*
 * Header bar handler for UploadIDPhotoActivity whose only action is closing the activity when the
 * left button is pressed.
 */
package app.usercenter.callback;

import app.ui.widget.HeaderBar;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.UploadIDPhotoActivity;

public class UploadIdPhotoCallback extends HeaderBar.HeaderClickListener {

    private final UploadIDPhotoActivity activity;

    public UploadIdPhotoCallback(UploadIDPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        this.activity.finish();
    }

}
