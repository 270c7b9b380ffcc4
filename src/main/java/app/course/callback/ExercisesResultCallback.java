/*
 * Loads exercise answers for CourseExercisesResultActivity. The reply is parsed into paper groups,
 * flattened in order into one question list and shown in a grid. The result is passed only when
 * every question's user score equals its score. An empty result shows a waiting message and image
 * instead of the grid.
 */
package app.course.callback;

import android.view.View;

import app.audio.ExamUtils;
import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseExercisesResultActivity;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamPaperQuestionsVo;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamQuestionVo;

import java.util.List;

/**
 * 课程练习结果回调
 */
public class ExercisesResultCallback extends HttpCallback {
    public final CourseExercisesResultActivity activity;

    public ExercisesResultCallback(CourseExercisesResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content, int statusCode, String url) {
        // Hidden before parsing, so it is cleared on every success path, including the
        // empty-result case.
        activity.hideLoading();
        List<ExamQuestionVo> questionVoList = ExamUtils.flattenQuestionsInOrder(GsonUtils.fromJsonArray(content, ExamPaperQuestionsVo[].class));

        // A null or empty list leaves the grid adapter and detail layout untouched.
        if (questionVoList == null || questionVoList.isEmpty()) {
            CourseExercisesResultActivity.getResultText(activity).setText(activity.getString(R.string.course_exercises_result_activity_002));
            CourseExercisesResultActivity.getResultImage(activity).setImageResource(R.drawable.v4_pic_mission_img_wait);
            return;
        }
        // The adapter is an inner class of the activity, hence the activity.new form.
        CourseExercisesResultActivity.getGridView(activity).setAdapter(activity.new ExamResultAdapter(CourseExercisesResultActivity.getAdapterContext(activity), questionVoList));
        CourseExercisesResultActivity.getResultDetailLayout(activity).setVisibility(View.VISIBLE);
        boolean passed = true;

        // The loop stops at the first mismatch; for example, user scores 5 and 3 against scores 5
        // and 5 set passed to false on the second item.
        for (ExamQuestionVo item : questionVoList) {
            if (item.getUserScore() != item.getScore()) {
                passed = false;
                break;
            }
        }

        if (passed) {
            CourseExercisesResultActivity.getResultText(activity).setText(activity.getString(R.string.course_exercises_result_activity_003));
            CourseExercisesResultActivity.getResultImage(activity).setImageResource(R.drawable.v4_pic_mission_img_pass);
        } else {
            CourseExercisesResultActivity.getResultText(activity).setText(activity.getString(R.string.course_exercises_result_activity_004));
            CourseExercisesResultActivity.getResultImage(activity).setImageResource(R.drawable.v4_pic_mission_img_unpass);
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        CourseExercisesResultActivity.showNotice(activity, msg);
        activity.hideLoading();
    }
}
