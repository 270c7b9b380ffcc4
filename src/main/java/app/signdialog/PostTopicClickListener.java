/*
 * Topic choice: cancels the dialog if shouldDismissOnClick allows it, then calls onPostTopic when
 * a callback exists, so the callback runs even if the dialog stays open.
 */
package app.signdialog;

import android.view.View;

public class PostTopicClickListener implements View.OnClickListener {

    public final PostQuestionDialog dialog;

    public PostTopicClickListener(PostQuestionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.shouldDismissOnClick()) {
            dialog.cancel();
        }
        if (PostQuestionDialog.getCallback(dialog) != null) {
            PostQuestionDialog.getCallback(dialog).onPostTopic();
        }
    }

}
