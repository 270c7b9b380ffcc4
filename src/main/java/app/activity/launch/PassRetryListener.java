/*
 * Dialog callback for the stage-3-not-passed case: confirming sends a GG entrance to home, and
 * cancelling does nothing.
 */
package app.activity.launch;

import app.dialog.ConfirmDialog;

public class PassRetryListener implements ConfirmDialog.ConfirmCallback {
    public final ActivityEntryCallback owner;

    public PassRetryListener(ActivityEntryCallback owner) {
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
