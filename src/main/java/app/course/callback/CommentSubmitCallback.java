/*
 * Handles the comment dialog's send action on the course info screen. It shows a loading
 * indicator, then sends a comment for the current course or, when no course is loaded, hides the
 * indicator and reports the failure. A null comment means a top-level comment with parent id "0".
 * A non-null comment makes the new one a reply to that comment's id.
 */
package app.course.callback;

import app.comment.dialog.CommentDialog;
import app.util.MessageUtils;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.comments.bean.NewCommentVo;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

import java.util.List;

public class CommentSubmitCallback implements CommentDialog.OnSendListener {

    public final CourseInfoActivity activity;
    /**
     * The comment being replied to; null selects a top-level comment.
     */
    public final NewCommentVo comment;

    public CommentSubmitCallback(CourseInfoActivity activity, NewCommentVo comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public void onSend(String text, List<String> fileIds, List<CourseItemBean> courseItems, List<Long> atPersonIds, boolean isAnonymous) {
        // Loading is shown before the course check, so each branch that does not send must dismiss
        // it itself, as both else branches do.
        MessageUtils.showLoading(CourseInfoActivity.getActivityContext(activity));
        if (comment == null) {
            if (CourseInfoActivity.getCourse(activity) != null) {
                CourseInfoActivity.sendCommentText(activity, "1", CourseInfoActivity.getCourse(activity).getCourseId(), "0");
            } else {
                MessageUtils.dismissLoading();
                CourseInfoActivity.showCommentToast(activity, activity.getString(R.string.course_info_activity_004));
            }
        } else {
            if (CourseInfoActivity.getCourse(activity) != null) {
                CourseInfoActivity.sendCommentText(activity, "1", CourseInfoActivity.getCourse(activity).getCourseId(), comment.getCommentId());
            } else {
                MessageUtils.dismissLoading();
                // With the same message resource, the reply path reports through
                // showCommentFailed, while the top-level path uses showCommentToast.
                CourseInfoActivity.showCommentFailed(activity, activity.getString(R.string.course_info_activity_004));
            }
        }
    }

}
