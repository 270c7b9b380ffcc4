/*
 * Runs after a comment is posted with an existing comment's id. It hides the loading indicator and
 * empties the comment list and the quest's saved draft. It then resets paging to page 1, clears
 * and cancels the comment dialog if it is showing, and reloads the comments.
 */
package app.game.listener;

import app.comment.util.CommentPoster;
import app.comment.util.DraftUtils;
import app.util.MessageUtils;

public class DiscussRefreshCallback implements CommentPoster.RefreshListener {

    public final DiscussSubmitListener owner;

    public DiscussRefreshCallback(DiscussSubmitListener owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        MessageUtils.dismissLoading();
        // The list is emptied here, and reloadComments then refills it starting from page 1.
        owner.activity.comments.clear();
        /**
         * 删除评论内容缓存
         */
        DraftUtils.deleteDraft(owner.activity.getQuestId());
        /**
         * 1.重置page
         */
        owner.activity.page = 1;
        /**
         * 2.dismiss dialog
         */
        if (null != owner.activity.commentDialog && owner.activity.commentDialog.isShowing()) {
            /**
             * 将输入框内容清空
             */
            owner.activity.commentDialog.clearContent();
            /**
             * 关闭当前页的评论弹窗
             */
            owner.activity.commentDialog.cancel();
        }
        /**
         * 刷新数据
         */
        owner.activity.reloadComments();

    }
}
