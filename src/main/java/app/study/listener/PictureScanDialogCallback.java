/*
 * Handles a confirm dialog's two buttons. Confirm opens the app settings screen through the host
 * activity; both confirm and cancel then finish the picture scan activity.
 */
package app.study.listener;

import app.dialog.ConfirmDialog;
import app.ui.util.CommonUtils;

import com.sylefen.saas_reconfiguration.modules.study.activity.PictureScanActivity;

/**
 * pop-up dialog
 */
public class PictureScanDialogCallback implements ConfirmDialog.ConfirmCallback {

    public final PictureScanActivity activity;

    /**
     * Constructor
     *
     * @param activity activity
     */
    public PictureScanDialogCallback(PictureScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        CommonUtils.openAppSettings(PictureScanActivity.getHostActivity(activity));
        activity. finish();
    }

    @Override
    public void onCancel() {
        activity. finish();
    }
}
