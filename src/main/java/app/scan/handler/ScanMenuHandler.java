/*
 * Permission callback for the scanner. When permission is granted it starts the camera and then
 * scanning on the scan view; when it is denied it calls showPermissionDenied.
 */
package app.scan.handler;

import com.sylefen.saas_reconfiguration.commonUtils.zxing.activity.ScanQRCodeActivity;

import app.permission.PermissionHelper;

public class ScanMenuHandler implements PermissionHelper.PermissionCallback {

    public final ScanQRCodeActivity activity;

    public ScanMenuHandler(ScanQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
        ScanQRCodeActivity.getScanView(activity).startCamera();
        ScanQRCodeActivity.getScanView(activity).startScan();
    }

    @Override
    public void onPermissionDenied() {
        ScanQRCodeActivity.showPermissionDenied(activity);
    }

    /**
     * Does nothing while the request is pending; only the final grant or denial acts.
     */
    @Override
    public void onPermissionRequesting() {

    }
}
