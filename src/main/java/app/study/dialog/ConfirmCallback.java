/*
 * Answers the leave-quest confirmation. Confirming cancels the detail dialog and then notifies its
 * dismiss listener if one is set. Declining does nothing, so the dialog stays open.
 */
package app.study.dialog;

import app.dialog.ConfirmDialog;

public class ConfirmCallback implements ConfirmDialog.ConfirmCallback {
    public final GameDetailDialog owner;

    public ConfirmCallback(GameDetailDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSure() {
        owner.cancel();
        if (GameDetailDialog.getListener(owner) != null) {
            GameDetailDialog.getListener(owner).onCancel();
        }
    }

    @Override
    public void onCancel2() {

    }
}
