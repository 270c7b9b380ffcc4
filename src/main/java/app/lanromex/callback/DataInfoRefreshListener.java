/*
 * Resets DataInfoActivity's comment state when the comment poster asks for a refresh. Clearing the
 * list and setting page 1 must come before the load, so the reload starts fresh.
 */
package app.lanromex.callback;

import app.util.MessageUtils;
import app.comment.util.DraftUtils;
import app.comment.util.CommentPoster;

import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.DataInfoActivity;

/**
 * Comment refresh listener.
 *
 * Resets paging, deletes the saved draft, reloads the comments and
 * closes an open comment dialog.
 */
public class DataInfoRefreshListener implements CommentPoster.RefreshListener {
    public final DataInfoActivity activity;

    public DataInfoRefreshListener(DataInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        DataInfoActivity.setPage(activity, 1);
        DraftUtils.deleteDraft(DataInfoActivity.getDataId(activity));

        //刷新新的评论
        DataInfoActivity.getComments(activity).clear();
        DataInfoActivity.loadComments(activity);

        // The shared MessageUtils loading is dismissed right after the comment load is started,
        // without waiting for it to finish.
        MessageUtils.dismissLoading();
        // The null check lets this run when no comment dialog has ever been created.
        if (DataInfoActivity.getCommentDialog(activity) != null && DataInfoActivity.getCommentDialog(activity).isShowing()) {
            // Input is cleared before cancel, so anything reacting to the cancel sees empty text,
            // which matches the draft already deleted above.
            DataInfoActivity.getCommentDialog(activity).clearInput();
            DataInfoActivity.getCommentDialog(activity).cancel();
        }
    }
}
