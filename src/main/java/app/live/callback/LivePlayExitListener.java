/*
 * Confirmation callback for the exit dialog that LivePlayDialogListener opens. Confirming calls
 * the activity's exit-confirmed step; cancelling does nothing.
 */
package app.live.callback;

import app.dialog.ConfirmDialog;

import com.sylefen.saas_reconfiguration.modules.live.activity.LivePlayActivity;

public class LivePlayExitListener implements ConfirmDialog.ConfirmCallback {
    public final LivePlayDialogListener owner;

    public LivePlayExitListener(LivePlayDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSure() {
        LivePlayActivity.callOnExitConfirmed(owner.activity);
    }

    @Override
    public void onCancel() {

    }
}
