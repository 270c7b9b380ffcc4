/*
 * Confirm-dialog callback for the comment dialog. Confirming clears its @-mentioned users, and
 * cancelling leaves them unchanged.
 */
package app.comment.dialog;

import app.dialog.ConfirmDialog;

public class DialogCallback implements ConfirmDialog.ConfirmCallback {

    public final CommentDialog owner;

    public DialogCallback(CommentDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSure() {
        CommentDialog.clearAtUsersStatic(owner);
    }

    @Override
    public void onCancel2() {

    }
}
