/*
 * Serves as the refresh listener handed to CommentPoster when a comment is sent. It drops the
 * course's draft, reloads page 1 sorted by newest, dismisses the loading indicator shown when
 * sending, and closes an open dialog.
 */
package syrofen.ui;

import app.util.MessageUtils;
import app.comment.util.CommentPoster;
import app.comment.util.DraftUtils;

public class CommentPullRefreshHandler implements CommentPoster.RefreshListener {

    public final SyroFenCommentFragment fragment;

    public CommentPullRefreshHandler(SyroFenCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        DraftUtils.deleteDraft(String.valueOf(SyroFenCommentFragment.getCourseId(fragment)));
        SyroFenCommentFragment.setPageNum(fragment, 1);
        SyroFenCommentFragment.setSortType(fragment, 1);
        SyroFenCommentFragment.reloadComments(fragment);
        MessageUtils.dismissLoading();
        if (SyroFenCommentFragment.getCommentDialog(fragment) != null
            && SyroFenCommentFragment.getCommentDialog(fragment).isShowing()) {
            // Content is cleared before cancel, so a cancel listener that reads it, like
            // CommentDialogCancelListener, sees empty text and deletes the draft.
            SyroFenCommentFragment.getCommentDialog(fragment).clearContent();
            SyroFenCommentFragment.getCommentDialog(fragment).cancel();
        }
    }
}
