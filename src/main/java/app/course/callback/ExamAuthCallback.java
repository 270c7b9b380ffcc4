/*
 * Second step of the course exam flow started by ExamActivityCallback. It parses the authorization
 * reply. If the reply holds data, it opens ExamDoingActivity with the exam id, duration, title,
 * activity bean, course id and returned ticket. The activity is reached through the owner
 * callback.
 */
package app.course.callback;

import android.content.Intent;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;
import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamDoingActivity;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamActivityBean;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamAuthVo;

/**
 * 考试授权回调
 */
public class ExamAuthCallback extends HttpCallback {
    public final ExamActivityCallback owner;
    /**
     * Exam activity details parsed in the first step, reused for the duration, the title and the
     * bean extra.
     */
    public final ExamActivityBean bean;

    public ExamAuthCallback(ExamActivityCallback owner, ExamActivityBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onSuccess(String content, int statusCode, String url) {
        // Hidden before parsing, so the indicator is cleared on every success path, including the
        // null-reply error.
        owner.activity.hideLoading();

        ExamAuthVo examAuthVo = GsonUtils.fromJson2(content, ExamAuthVo.class);

        if (examAuthVo == null) {
            CourseInfoActivity.showExamAuthError(owner.activity, owner.activity.getString(R.string.course_info_activity_046));
            return;
        }

        // The extras match those built by ExamStartCallback, except that there are no raffle
        // values and the current activity is not finished.
        Intent intent = new Intent(CourseInfoActivity.getHostContext(owner.activity), ExamDoingActivity.class);
        intent.putExtra("_id", CourseInfoActivity.getExamId(owner.activity));
        intent.putExtra("examType", 21);
        intent.putExtra("duration", bean.getTotalTime());
        intent.putExtra("examTitle", bean.getName());
        intent.putExtra("fromWhere", 7);
        intent.putExtra("ExamActivityBean", bean);
        intent.putExtra("courseId", CourseInfoActivity.getCourseId(owner.activity));
        intent.putExtra("ticket", examAuthVo.getTicket());
        owner.activity.startActivity(intent);
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        CourseInfoActivity.showAuthFailure(owner.activity, msg);
        owner.activity.hideLoading();
    }
}
