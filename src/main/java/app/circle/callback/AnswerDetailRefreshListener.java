/*
 * Runs after CommentPoster reports a posted comment. It dismisses the progress dialog, drops the
 * held comments and the answer's draft, and resets paging to page 1. It then reloads data
 * according to the answer type and closes the comment dialog if it is open.
 */
package app.circle.callback;

import com.sylefen.saas_reconfiguration.modules.circle.activity.AnswerDetailActivity;

import app.comment.util.DraftUtils;
import app.comment.util.CommentPoster;

/**
 * Listener that reloads answer data and clears the draft.
 */
public class AnswerDetailRefreshListener implements CommentPoster.RefreshListener {

    public final AnswerDetailActivity activity;

    public AnswerDetailRefreshListener(AnswerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.dismissProgressDialog();
        // Clear comment list and draft
        AnswerDetailActivity.getCommentList(activity).clear();
        DraftUtils.deleteDraft(String.valueOf(AnswerDetailActivity.getAnswerId(activity)));
        // Paging goes back to 1 because the list was just emptied, so the reload has to start from
        // the first page.
        AnswerDetailActivity.setPageIndex(activity, 1);
        // Reload based on answer type
        if (AnswerDetailActivity.getAnswerType(activity).equals("01")) {
            AnswerDetailActivity.loadAnswerDetail(activity);
        } else {
            AnswerDetailActivity.loadComments(activity);
        }
        // Dismiss dialog if showing
        if (AnswerDetailActivity.getCommentDialog(activity) != null && AnswerDetailActivity.getCommentDialog(activity).isShowing()) {
            AnswerDetailActivity.getCommentDialog(activity).clearContent();
            AnswerDetailActivity.getCommentDialog(activity).cancel();
        }
    }
}
