/*
 * Handles the server reply that says whether a course can be opened from the ability course
 * screen. On success the reply text is parsed as a numeric course id, and the course detail screen
 * is started with that id and a "study" flag. Any exception in that step shows a fixed message
 * instead. On error the server's message is shown. The loading indicator is hidden in both paths.
 */
package app.study.evaluation.listener;

import android.content.Intent;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.AbilityCourseActivity;

import app.http.callbacks.JsonResponseCallback;

/**
 * 获取课程是否可以打开
 */

public class AbilityCourseCourseCallback extends JsonResponseCallback {

    public final AbilityCourseActivity activity;

    public AbilityCourseCourseCallback(AbilityCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStringLoaded(String data) {
        super.onStringLoaded(data);
        activity.hideLoading();
        try {
            final Intent intent = new Intent(AbilityCourseActivity.getContext(activity), CourseInfoActivity.class);
            // Long.parseLong throws for null or non-numeric text, and the catch below turns that
            // into the fixed message.
            intent.putExtra("courseId", Long.parseLong(data));
            intent.putExtra("flag", "study");
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            AbilityCourseActivity.showMessage(activity, activity.getString(R.string.ability_course_activity_004));

        }
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
        activity.hideLoading();
        AbilityCourseActivity.showMessage(activity, msg);
    }
}
