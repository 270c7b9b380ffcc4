/*
 * Comment dialog callback that sends each submitted comment text as a chat message through the
 * owner activity.
 */
package app.live.callback;

import app.live.dialog.CommentDialog;

public class ToastListener implements CommentDialog.CommentCallback {
    public final LiveBaseActivity owner;

    public ToastListener(final LiveBaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onCommentSubmitted(final String message) {
        this.owner.sendChatMessage(message);
    }
}
