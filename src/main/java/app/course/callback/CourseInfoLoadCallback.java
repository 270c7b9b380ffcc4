/*
 * Fills the comment list of CourseInfoActivity from a page of results. The first page replaces the
 * list, and later pages append to it. Load-more is enabled only after a full page. The title is
 * updated with the total comment count, and the list view's loading state is finished on both
 * success and failure.
 */
package app.course.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.comments.bean.NewCommentVo;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;

import java.util.List;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

public class CourseInfoLoadCallback extends HttpCallback {

    public final CourseInfoActivity activity;

    public CourseInfoLoadCallback(CourseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result, int pageCount, String returnMsg) {
        // On page 1 the list is cleared first, so a refresh replaces the old comments instead of
        // adding to them.
        if (CourseInfoActivity.getPageIndex(activity) == 1) {
            CourseInfoActivity.getComments(activity).clear();
        }
        CourseInfoActivity.setCommentPageCount(activity, pageCount);
        List<NewCommentVo> proComments =
                GsonUtils.fromJsonArray(result, NewCommentVo[].class);
        // A full page means more may follow. With a page size of 10, receiving 10 items enables
        // load-more and receiving 7 disables it.
        if (proComments.size() >= CourseInfoActivity.getPageSize(activity)) {
            CourseInfoActivity.getCommentList(activity).setLoadMoreAble(true);
        } else {
            CourseInfoActivity.getCommentList(activity).setLoadMoreAble(false);
        }
        CourseInfoActivity.getCommentTitleText(activity).setText(
                activity.getString(R.string.course_info_activity_033, CourseInfoActivity.getCommentCount(activity)));

        CourseInfoActivity.getComments(activity).addAll(proComments);
        CourseInfoActivity.getCommentsAdapter(activity).notifyDataSetChanged();
        CourseInfoActivity.finishCommentLoading(activity);
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        CourseInfoActivity.showCommentLoadError(activity, errorMessage);
        // Loading is finished on failure as well, so the list does not stay stuck in its loading
        // state.
        CourseInfoActivity.finishCommentLoading(activity);
    }
}
