/*
 * Second step of the exam flow that ExercisesExamCallback starts from
 * CourseExercisesResultActivity. It parses the authorization reply and opens ExamDoingActivity
 * with the exam and course ids, duration, title, activity bean, ticket and raffle link values. It
 * then finishes the result screen.
 */
package app.course.callback;

import android.content.Intent;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseExercisesResultActivity;
import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamDoingActivity;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamActivityBean;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamAuthVo;

/**
 * 考试开始回调
 */
public class ExamStartCallback extends HttpCallback {
    /**
     * First-step callback through which both steps reach the same result activity.
     */
    public final ExercisesExamCallback owner;
    public final ExamActivityBean bean;

    public ExamStartCallback(ExercisesExamCallback owner, ExamActivityBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onSuccess(String content, int statusCode, String url) {
        // Hidden before parsing, so the loading indicator is cleared on every success path,
        // including the null-reply prompt.
        owner.activity.hideLoading();

        ExamAuthVo examAuthVo = GsonUtils.fromJson2(content, ExamAuthVo.class);

        if (examAuthVo == null) {
            CourseExercisesResultActivity.showPrompt(owner.activity, owner.activity.getString(R.string.course_exercises_result_activity_006));
            return;
        }

        // The intent uses the host activity returned by getHostActivity as its context.
        Intent intent = new Intent(CourseExercisesResultActivity.getHostActivity(owner.activity), ExamDoingActivity.class);
        intent.putExtra("_id", CourseExercisesResultActivity.getExamId(owner.activity));
        intent.putExtra("examType", 21);
        intent.putExtra("duration", bean.getTotalTime());
        intent.putExtra("examTitle", bean.getName());
        intent.putExtra("fromWhere", 7);
        intent.putExtra("ExamActivityBean", bean);
        intent.putExtra("courseId", CourseExercisesResultActivity.getCourseId(owner.activity));
        intent.putExtra("ticket", examAuthVo.getTicket());
        // 传递抽奖关联信息
        intent.putExtra("raffleEnterObjectType", CourseExercisesResultActivity.getRaffleEnterObjectType(owner.activity));
        intent.putExtra("raffleEnterObjectId", CourseExercisesResultActivity.getRaffleEnterObjectId(owner.activity));
        // Finishing after the launch removes the result screen from the back stack, so leaving the
        // exam does not return to it.
        owner.activity.startActivity(intent);
        owner.activity.finish();
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        CourseExercisesResultActivity.showMessage(owner.activity, msg);
        owner.activity.hideLoading();
    }
}
