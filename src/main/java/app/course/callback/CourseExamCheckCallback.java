/*
 * Parses the reply to a course exam check. When the course has an exam, it stores the exam id on
 * CourseInfoActivity, shows the exam entry, records whether the user has joined and refreshes that
 * entry.
 */
package app.course.callback;

import android.view.View;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseExamResultVo;

/**
 * 课程考试检查回调
 */
public class CourseExamCheckCallback extends HttpCallback {
    public final CourseInfoActivity activity;

    public CourseExamCheckCallback(CourseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content, int statusCode, String url) {
        CourseExamResultVo courseExamResultVo = GsonUtils.fromJson2(content, CourseExamResultVo.class);

        if (courseExamResultVo != null) {
            // Only a flag of exactly 1 counts as having an exam; any other value leaves the entry
            // view and stored exam id as they were.
            if (courseExamResultVo.getHasExamFlag() == 1) {
                CourseInfoActivity.setExamId(activity, courseExamResultVo.getExamId());
                CourseInfoActivity.getExamEntry(activity).setVisibility(View.VISIBLE);
                CourseInfoActivity.setExamJoined(activity, courseExamResultVo.getJoinFlag() == 1);
                CourseInfoActivity.refreshExamEntry(activity);
            }
        } else {
            // An unparseable reply shows an error and resets the stored exam id to 0.
            CourseInfoActivity.showExamError(activity, activity.getString(R.string.course_info_activity_044));
            CourseInfoActivity.setExamId(activity, 0L);
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        CourseInfoActivity.showExamFailure(activity, msg);
    }
}
