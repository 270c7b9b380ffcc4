/*
 * When the comment dialog is cancelled, the typed text is either kept as a draft or discarded,
 * keyed by the answer id, and the draft view is refreshed with that text.
 */
package app.circle.callback;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.sylefen.saas_reconfiguration.modules.circle.activity.AnswerDetailActivity;

import app.comment.util.DraftUtils;

/**
 * Cancel listener for comment dialog — saves or deletes draft.
 */
public class AnswerDetailCancelListener implements DialogInterface.OnCancelListener {

    public final AnswerDetailActivity activity;

    public AnswerDetailCancelListener(AnswerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Get content from dialog
        String content = AnswerDetailActivity.getCommentDialog(activity).getContentText();
        // Null or empty text deletes any stored draft instead of saving an empty one; both
        // branches build the key with String.valueOf on the answer id, so they address the same
        // draft.
        if (TextUtils.isEmpty(content)) {
            DraftUtils.deleteDraft(String.valueOf(AnswerDetailActivity.getAnswerId(activity)));
        } else {
            DraftUtils.saveDraft(String.valueOf(AnswerDetailActivity.getAnswerId(activity)), content);
        }
        // Runs on both branches, so the draft view shows the text just saved or, when empty, the
        // cleared state.
        DraftUtils.setDraftView(AnswerDetailActivity.getDraftView(activity), content);
    }
}
