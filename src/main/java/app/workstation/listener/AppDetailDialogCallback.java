/*
 * Answers the confirm dialog on the app detail screen: confirming closes the activity, while
 * cancelling does nothing and leaves the screen as it is.
 */
package app.workstation.listener;

import app.dialog.ConfirmDialog;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppDetailActivity;

public class AppDetailDialogCallback implements ConfirmDialog.ConfirmCallback {

    public final WorkstationAppDetailActivity activity;

    public AppDetailDialogCallback(WorkstationAppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        this.activity.finish();
    }

    @Override
    public void onCancel2() {
        // nothing to do when canceled
    }
}
