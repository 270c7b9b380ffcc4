/*
 * Closes the app detail activity when the user confirms the attached dialog. Choosing cancel does
 * nothing and leaves the screen open.
 */
package app.workstation.listener;

import app.dialog.ConfirmDialog;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppDetailActivity;

public class AppDetailDialogCancelCallback implements ConfirmDialog.ConfirmCallback {

    public final WorkstationAppDetailActivity activity;

    public AppDetailDialogCancelCallback(WorkstationAppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        activity.finish();
    }

    @Override
    public void onCancel() {
    }

}
