/*
 * Responds to the buttons of the failed sign-in dialog: one opens QR-code scanning and the other
 * retries. It reads the activity, event id and position from the request callback that showed the
 * dialog.
 */
package app.project.listener;

import android.content.Intent;

import app.signdialog.SignFailDialog;

import com.sylefen.saas_reconfiguration.commonUtils.zxing.activity.ScanQRCodeActivity;
import com.sylefen.saas_reconfiguration.modules.project.activity.ProjectClassActivity;

/**
 * 提示对话框回调
 */
public class ProjectClassEventDialogListener implements SignFailDialog.SignFailCallback {
    public final ProjectClassEventRequestCallback callback;

    public ProjectClassEventDialogListener(ProjectClassEventRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onScanSign() {
        // The scanner is started with a fromType extra of 3.
        callback.activity.startActivity(new Intent(ProjectClassActivity.contextForSubmit(callback.activity), ScanQRCodeActivity.class).putExtra("fromType", 3));
    }

    @Override
    public void onRetry() {
        // A retry goes back through the location permission request, using the same event id and
        // list position as the attempt that failed.
        ProjectClassActivity.invokeRequestLocationPermission(callback.activity, callback.eventId, callback.position);
    }
}
