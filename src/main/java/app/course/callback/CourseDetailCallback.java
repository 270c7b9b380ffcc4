/*
 * Receives the course-detail reply and parses it into a CourseVo stored on CourseInfoActivity. It
 * then either enters the course directly or passes the price to handleCoursePrice. The loading
 * indicator is hidden first on both the success and failure paths.
 */
package app.course.callback;

import app.http.callbacks.HttpCallback;
import app.ui.util.CommonUtils;
import app.ui.util.GsonUtils;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseVo;

/**
 * 课程详情回调
 */
public class CourseDetailCallback extends HttpCallback {
    public final CourseInfoActivity activity;

    public CourseDetailCallback(CourseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content, int statusCode, String url) {
        activity.hideLoading();
        // The parsed value is stored before the null check, so a null parse result ends the flow
        // just below with an error message.
        CourseInfoActivity.setCourse(activity, GsonUtils.fromJson2(content, CourseVo.class));
        if (CourseInfoActivity.getCourse(activity) == null) {
            CourseInfoActivity.showCourseError(activity, activity.getString(R.string.course_info_activity_021));
            return;
        }

        // A state of -1 keeps the server's read flag; any other value overrides it, with 0 giving
        // unread and anything else read.
        if (CourseInfoActivity.getState(activity) != -1) {
            CourseInfoActivity.getCourse(activity).setHasReaded(CourseInfoActivity.getState(activity) != 0);
        }
        // An empty or null price string enters the course at once; otherwise the course show flag
        // and price string decide what handleCoursePrice does.
        if (CommonUtils.isNullOrEmptyText(CourseInfoActivity.getCourse(activity).getPrice2Str())) {
            CourseInfoActivity.enterCourse(activity);
        } else {
            CourseInfoActivity.handleCoursePrice(activity, CourseInfoActivity.getCourse(activity).getCourseShowFlag(), CourseInfoActivity.getCourse(activity).getPrice2Str());
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        activity.hideLoading();
        CourseInfoActivity.showCourseFailure(activity, msg);
    }
}
