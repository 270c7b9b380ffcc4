/*
 * Confirm-dialog callback that lets the user choose to keep scanning: confirming restarts the scan
 * view, and cancelling closes the scanner.
 */
package app.scan.handler;

import com.sylefen.saas_reconfiguration.commonUtils.zxing.activity.ScanQRCodeActivity;

import app.dialog.ConfirmDialog;

public class ScanDialogHandler implements ConfirmDialog.ConfirmCallback {

    public final ScanQRCodeActivity activity;

    public ScanDialogHandler(ScanQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        ScanQRCodeActivity.getScanView(activity).restartScan();
    }

    @Override
    public void onCancel2() {
        activity.finish();
    }
}
