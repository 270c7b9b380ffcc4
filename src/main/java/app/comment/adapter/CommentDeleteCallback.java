/*
 * The final step of deleting a comment: when the confirm dialog is accepted, the comment's
 * position is passed to the adapter's reply listener, if one is set. Cancelling does nothing.
 */
package app.comment.adapter;

import app.dialog.ConfirmDialog;

public class CommentDeleteCallback implements ConfirmDialog.ConfirmCallback {
    public final CommentOptionCallback optionCallback;

    public CommentDeleteCallback(CommentOptionCallback optionCallback) {
        this.optionCallback = optionCallback;
    }

    @Override
    public void onSure() {
        if(optionCallback.clickListener.adapter.replyListener != null) {
            optionCallback.clickListener.adapter.replyListener.onActionSelected(optionCallback.clickListener.position);
        }
    }

    @Override
    public void onCancel2() {
    }
}
