/*
 * Confirm-dialog callback shown after a project class code is scanned. Confirming opens a class
 * screen chosen by join state and then closes the scanner; cancelling restarts scanning.
 */
package app.scan.handler;

import com.sylefen.saas_reconfiguration.commonUtils.zxing.activity.ScanQRCodeActivity;
import com.sylefen.saas_reconfiguration.commonUtils.zxing.bean.OtherParams;
import com.sylefen.saas_reconfiguration.modules.project.activity.ProjectClassActivity;
import com.sylefen.saas_reconfiguration.modules.project.activity.ProjectClassInfoActivity;

import app.dialog.ConfirmDialog;

public class ProjectScanHandler implements ConfirmDialog.ConfirmCallback {

    public final ScanQRCodeActivity activity;
    public final OtherParams params;

    public ProjectScanHandler(ScanQRCodeActivity activity, OtherParams params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onSure() {
        // A join state of 2 opens ProjectClassActivity with the id and name; every other value,
        // for example 0 or 1, opens ProjectClassInfoActivity with the id only.
        if (params.getJoinState() == 2) {
            // The class id arrives as a String and is parsed here, so a non-numeric value throws
            // before activity.finish runs.
            ProjectClassActivity.start(ScanQRCodeActivity.getClassContext(activity), Long.parseLong(params.getClassId()), params.getClassName());
        } else {
            ProjectClassInfoActivity.start(ScanQRCodeActivity.getClassInfoContext(activity), Long.parseLong(params.getClassId()));
        }
        activity.finish();
    }

    @Override
    public void onCancel2() {
        ScanQRCodeActivity.getScanView(activity).restartScan();
    }
}
