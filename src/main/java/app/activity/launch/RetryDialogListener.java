/*
 * Dialog callback for an empty activity response: confirming sends a GG entrance to home, and
 * cancelling does nothing.
 */
package app.activity.launch;

import app.dialog.ConfirmDialog;

public class RetryDialogListener implements ConfirmDialog.ConfirmCallback {
    public final ActivityEntryCallback owner;

    public RetryDialogListener(ActivityEntryCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSure() {
        ActivityNavigator.openHomeIfGg(owner.enterObjType, owner.context);
    }

    @Override
    public void onCancel2() {
    }
}
