/*
 * Confirm-dialog callback for signing in to a project class. Confirming calls
 * ScanQRCodeActivity.signProjectClass with the sign id, class id and class name from the scanned
 * OtherParams; cancelling restarts the scanner so another code can be read.
 */
package app.scan.handler;

import com.sylefen.saas_reconfiguration.commonUtils.zxing.activity.ScanQRCodeActivity;
import com.sylefen.saas_reconfiguration.commonUtils.zxing.bean.OtherParams;

import app.dialog.ConfirmDialog;

public class ClassSignHandler implements ConfirmDialog.ConfirmCallback {

    public final ScanQRCodeActivity activity;
    public final OtherParams params;

    public ClassSignHandler(ScanQRCodeActivity activity, OtherParams params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onSure() {
        // getClassId returns a String that is parsed to long here, so a non-numeric id throws
        // NumberFormatException inside the click handler.
        ScanQRCodeActivity.signProjectClass(activity, params.getSignId(), Long.parseLong(params.getClassId()), params.getClassName());
    }

    @Override
    public void onCancel2() {
        ScanQRCodeActivity.getScanView(activity).restartScan();
    }
}
