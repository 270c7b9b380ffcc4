/*
 * Handles the server reply to a course appraisal on CourseInfoActivity. Success always shows the
 * success message. When the reply body is non-empty, it also fills the appraisal text from that
 * body, selects the text and the like icon, and marks the course as appraised.
 */
package app.course.callback;

import app.http.callbacks.HttpCallback;
import app.ui.util.CommonUtils;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;

/**
 * 课程评价回调
 */
public class AppraiseCallback extends HttpCallback {
    public final CourseInfoActivity activity;

    public AppraiseCallback(CourseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content, int statusCode, String url) {
        // 评价成功
        CourseInfoActivity.showAppraiseResult(activity, activity.getString(R.string.course_info_activity_020));

        // A null or empty body still counts as success but leaves the appraisal text, icon and
        // course flag unchanged.
        if (!CommonUtils.isNullOrEmptyText(content)) {
            CourseInfoActivity.getAppraiseText(activity).setText(activity.getString(R.string.course_info_activity_011, content));
            CourseInfoActivity.getAppraiseText(activity).setSelected(true);
            CourseInfoActivity.getCourse(activity).setHasAppraised(true);
            CourseInfoActivity.getZanIcon(activity).setSelected(true);
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        // 评价失败
        CourseInfoActivity.showAppraiseError(activity, msg);
    }
}
