/*
 * Dialog callback for an activity at stage 1: confirming sends a GG entrance to home, and
 * cancelling does nothing.
 */
package app.activity.launch;

import app.dialog.ConfirmDialog;

public class StageRetryListener implements ConfirmDialog.ConfirmCallback {
    public final ActivityEntryCallback owner;

    public StageRetryListener(ActivityEntryCallback owner) {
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
