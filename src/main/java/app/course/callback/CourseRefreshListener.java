/*
 * Refresh listener for the comment poster on CourseInfoActivity. It deletes the course's saved
 * draft, resets comment page and sort indexes to 1, and reloads comments. It then dismisses the
 * shared loading indicator and resets and closes an open comment dialog.
 */
package app.course.callback;

import app.comment.util.CommentPoster;
import app.comment.util.DraftUtils;
import app.util.MessageUtils;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;

/**
 * 课程刷新监听器
 */
public class CourseRefreshListener implements CommentPoster.RefreshListener {
    public final CourseInfoActivity activity;

    public CourseRefreshListener(CourseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        DraftUtils.deleteDraft(String.valueOf(CourseInfoActivity.getCourseId(activity)));
        // Both indexes are set before reloadComments is called.
        CourseInfoActivity.setPageIndex(activity, 1);
        CourseInfoActivity.setSortIndex(activity, 1);
        CourseInfoActivity.reloadComments(activity);
        MessageUtils.dismissLoading();
        if (CourseInfoActivity.getCommentDialog(activity) != null && CourseInfoActivity.getCommentDialog(activity).isShowing()) {
            CourseInfoActivity.getCommentDialog(activity).reset();
            CourseInfoActivity.getCommentDialog(activity).cancel();
        }
    }
}
