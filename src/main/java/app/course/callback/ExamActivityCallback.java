/*
 * First of two chained requests before a course exam opens from CourseInfoActivity. It parses the
 * exam activity details. If they are present, it requests exam authorization for the stored exam
 * id and passes itself and the parsed bean to ExamAuthCallback.
 */
package app.course.callback;

import app.http.callbacks.ApiClient;
import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamActivityBean;

/**
 * 考试活动回调
 */
public class ExamActivityCallback extends HttpCallback {
    public final CourseInfoActivity activity;

    public ExamActivityCallback(CourseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content, int statusCode, String url) {
        ExamActivityBean examActivityBean = GsonUtils.fromJson2(content, ExamActivityBean.class);

        // On a null parse result or a failed request the loading indicator is hidden here; after a
        // successful request it stays up until ExamAuthCallback hides it.
        if (examActivityBean == null) {
            CourseInfoActivity.showExamStartError(activity, activity.getString(R.string.course_info_activity_045));
            activity.hideLoading();
            return;
        }

        ApiClient.requestExamAuth(CourseInfoActivity.getExamId(activity), 1, new ExamAuthCallback(this, examActivityBean));
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        CourseInfoActivity.showExamStartFailure(activity, msg);
        activity.hideLoading();
    }
}
