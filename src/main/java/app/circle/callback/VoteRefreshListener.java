/*
 * Resets the vote detail screen after a comment is posted. It ends any flagged loading, sets the
 * page index to 0, empties the reply and comment lists, and deletes the stored draft for this
 * vote. It then resets the sort type, selects the matching tab, and clears and closes the comment
 * dialog if it is open.
 */
package app.circle.callback;

import app.comment.util.CommentPoster;
import app.comment.util.DraftUtils;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleVoteInfoActivity;

public class VoteRefreshListener implements CommentPoster.RefreshListener {

    public final CircleVoteInfoActivity activity;

    public VoteRefreshListener(CircleVoteInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (CircleVoteInfoActivity.isLoading(activity)) {
            activity.dismissProgressDialog();
            CircleVoteInfoActivity.setLoading(activity, false);
        }
        CircleVoteInfoActivity.setPageIndex(activity, 0);
        CircleVoteInfoActivity.getReplyList(activity).clear();
        CircleVoteInfoActivity.getCommentList(activity).clear();
        DraftUtils.deleteDraft(CircleVoteInfoActivity.getVoteId(activity));
        CircleVoteInfoActivity.setSortType(activity, 1);
        if (CircleVoteInfoActivity.getSortType(activity).equals("01")) {
            CircleVoteInfoActivity.selectNewTab(activity);
        } else {
            CircleVoteInfoActivity.selectHotTab(activity);
        }
        // The dialog may not have been created yet, so it is null-checked and only acted on while
        // it is showing.
        if (CircleVoteInfoActivity.getCommentDialog(activity) != null
                && CircleVoteInfoActivity.getCommentDialog(activity).isShowing()) {
            CircleVoteInfoActivity.getCommentDialog(activity).clearContent();
            CircleVoteInfoActivity.getCommentDialog(activity).cancel();
        }
    }

}
