/*
 * Starts the score submission on the owning listener's activity when the confirmation dialog is
 * accepted. Dismissing it with cancel sends nothing.
 */
package app.workstation.listener;

import app.dialog.ConfirmDialog;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkScoreActivity;

public class WorkScoreDialogConfirmCallback implements ConfirmDialog.ConfirmCallback {
    
    public final WorkScoreClickListener owner;

    public WorkScoreDialogConfirmCallback(WorkScoreClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSure() {
        WorkScoreActivity.triggerSubmit(owner.activity);
    }

    @Override
    public void onCancel() {
    }

}
