/*
 * Confirm dialog callback that ends the download screen whichever button is pressed.
 */
package app.download.ui;

import com.sylefen.saas_reconfiguration.modules.usercenter_download.activity.DownloadActivity;

import app.dialog.ConfirmDialog;
import app.ui.util.CommonUtils;

/** 退出监听器 */
public class DownloadExitListener implements ConfirmDialog.ConfirmCallback {
    public final DownloadActivity activity;

    public DownloadExitListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        // Both buttons close the screen; the sure path first opens the app settings page, launched
        // from the activity returned by DownloadActivity.getActivity.
        CommonUtils.openAppSettings(DownloadActivity.getActivity(activity));
        activity.finish();
    }

    @Override
    public void onCancel2() {
        activity.finish();
    }
}
