/*
 * Validates and submits the comment typed in CommentDialog.
 */
package app.live.dialog;

import android.text.TextUtils;
import android.view.View;

import com.sylefen.manager_dhcx.R;

import app.util.MessageUtils;

// handles a click on the send button
public class CommentSendClickListener implements View.OnClickListener {
    public final CommentDialog dialog;

    public CommentSendClickListener(CommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Whitespace is trimmed first, so input made only of spaces counts as empty and shows a
        // toast while the dialog stays open; "  hi " is sent as "hi".
        String content = dialog.contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            MessageUtils.showToast(dialog.getContext().getString(R.string.live_show_activity_039));
            return;
        }
        dialog.cancel();
        if (dialog.callback != null) {
            dialog.callback.onCommentSubmitted(content);
        }
    }
}
