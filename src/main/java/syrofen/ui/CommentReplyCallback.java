/*
 * Receives the send action from a CommentDialog opened by showCommentDialog and posts it through
 * SyroFenCommentFragment.submitComment. That method reads the text and mentioned users from the
 * dialog itself. A null replyTarget means a new top-level comment; otherwise the post is a reply
 * to that comment. Posting requires a course id above zero; otherwise the loading indicator is
 * dismissed and a message is shown.
 */
package syrofen.ui;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.comments.bean.NewCommentVo;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

import app.util.MessageUtils;
import app.comment.dialog.CommentDialog;

import java.util.List;

public class CommentReplyCallback implements CommentDialog.OnSendListener {

    public final SyroFenCommentFragment fragment;
    public final NewCommentVo replyTarget;

    public CommentReplyCallback(SyroFenCommentFragment fragment, NewCommentVo replyTarget) {
        this.fragment = fragment;
        this.replyTarget = replyTarget;
    }

    @Override
    public void onSend(String content, List<String> files, List<CourseItemBean> courseIds,
            List<Long> atUserIds, boolean showAnonymous) {
        // Loading stays visible until CommentPullRefreshHandler dismisses it after a post, or
        // until a branch below dismisses it when nothing is sent.
        MessageUtils.showLoading(SyroFenCommentFragment.getHostContext(fragment));
        if (replyTarget == null) {
            if (SyroFenCommentFragment.getCourseId(fragment) > 0) {
                // A top-level comment is posted with parent id "0"; a reply below uses the
                // target's comment id.
                SyroFenCommentFragment.postComment(fragment, "1",
                    String.valueOf(SyroFenCommentFragment.getCourseId(fragment)), "0");
            } else {
                MessageUtils.dismissLoading();
                SyroFenCommentFragment.showLoginRequired(fragment,
                    fragment.getString(R.string.course_package_comment_fragment_001));
            }
        } else if (SyroFenCommentFragment.getCourseId(fragment) > 0) {
            SyroFenCommentFragment.postComment(fragment, "1",
                String.valueOf(SyroFenCommentFragment.getCourseId(fragment)),
                replyTarget.getCommentId());
        } else {
            MessageUtils.dismissLoading();
            SyroFenCommentFragment.showLoginRequiredReply(fragment,
                fragment.getString(R.string.course_package_comment_fragment_001));
        }
    }
}
