/*
 * Confirm-dialog callback in which both choices close the scanner. Confirming first opens the app
 * settings screen through CommonUtils.openAppSettings, using the context from getSettingsContext.
 */
package app.scan.handler;

import com.sylefen.saas_reconfiguration.commonUtils.zxing.activity.ScanQRCodeActivity;

import app.ui.util.CommonUtils;
import app.dialog.ConfirmDialog;

public class ScanCancelHandler implements ConfirmDialog.ConfirmCallback {

    public final ScanQRCodeActivity activity;

    public ScanCancelHandler(ScanQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        CommonUtils.openAppSettings(ScanQRCodeActivity.getSettingsContext(activity));
        activity.finish();
    }

    @Override
    public void onCancel2() {
        activity.finish();
    }
}
