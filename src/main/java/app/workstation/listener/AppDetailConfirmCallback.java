/*
 * Runs the activity's recall when the user confirms the dialog opened from menu position 0,
 * reaching the activity through the owning choice listener. Cancelling does nothing.
 */
package app.workstation.listener;

import app.dialog.ConfirmDialog;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppDetailActivity;

public class AppDetailConfirmCallback implements ConfirmDialog.ConfirmCallback {

    public final AppDetailChoiceListener owner;

    public AppDetailConfirmCallback(AppDetailChoiceListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSure() {
        WorkstationAppDetailActivity.recallSubmitStatic(owner.activity);
    }

    @Override
    public void onCancel() {
    }

}
