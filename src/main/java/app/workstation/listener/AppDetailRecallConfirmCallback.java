/*
 * On confirmation, switches the app detail activity to the submit id given at construction and
 * reloads the detail for it. Cancelling leaves the current submission shown.
 */
package app.workstation.listener;

import app.dialog.ConfirmDialog;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppDetailActivity;

public class AppDetailRecallConfirmCallback implements ConfirmDialog.ConfirmCallback {

    public final WorkstationAppDetailActivity activity;
    /**
     * Submission id captured when the dialog was built, applied only if the user confirms.
     */
    public final long submitId;

    public AppDetailRecallConfirmCallback(WorkstationAppDetailActivity activity, long submitId) {
        this.activity = activity;
        this.submitId = submitId;
    }

    @Override
    public void onSure() {
        WorkstationAppDetailActivity.setSubmitId(activity, submitId);
        WorkstationAppDetailActivity.refreshDetailStatic(activity);
    }

    @Override
    public void onCancel() {
    }

}
