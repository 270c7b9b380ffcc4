/*
 * First step of starting an exam from CourseExercisesResultActivity. It parses the exam activity
 * details, requests exam authorization for the stored exam id, and hands itself and the bean to
 * ExamStartCallback.
 */
package app.course.callback;

import app.http.callbacks.ApiClient;
import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseExercisesResultActivity;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamActivityBean;

/**
 * 课程练习考试回调
 */
public class ExercisesExamCallback extends HttpCallback {
    public final CourseExercisesResultActivity activity;

    public ExercisesExamCallback(CourseExercisesResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content, int statusCode, String url) {
        ExamActivityBean examActivityBean = GsonUtils.fromJson2(content, ExamActivityBean.class);

        // A null parse result or a failed request hides the loading indicator here; after a
        // successful request it stays visible until ExamStartCallback hides it.
        if (examActivityBean == null) {
            CourseExercisesResultActivity.showAlert(activity, activity.getString(R.string.course_exercises_result_activity_005));
            activity.hideLoading();
            return;
        }

        ApiClient.requestExamAuth(CourseExercisesResultActivity.getExamId(activity), 1, new ExamStartCallback(this, examActivityBean));
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        CourseExercisesResultActivity.showWarning(activity, msg);
        activity.hideLoading();
    }
}
