/*
 * Shows the result of a course exercise exam as a grid of numbered question cells, and lets the
 * user take the exam again. Callers launch it with startExam or startExamWithRaffle, which put the
 * ids into intent extras. onDataReady reads those extras, wires the header and retry button, shows
 * the loading indicator and asks ApiClient for the exam result, passing an ExercisesResultCallback
 * that holds this activity. A tap on retry requests the exam itself through an
 * ExercisesExamCallback. ExamResultAdapter colours each cell by the question's score and type. The
 * static accessors at the end give code outside the class, such as those callbacks, access to the
 * ids, views and message methods.
 */
package com.sylefen.saas_reconfiguration.modules.course.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamQuestionVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.ui.util.ThemeUtils;
import app.http.callbacks.ApiClient;
import app.widget.refresh.ViewHolder;
import app.base.BaseActivity2;
import app.base.SimpleListAdapter;
import app.course.callback.ExercisesResultCallback;
import app.course.callback.ExercisesExamCallback;
import app.course.callback.CloseActivityListener;
import app.audio.ExamUtils;
import app.ui.color.ColorApplier;

import java.util.List;

public class CourseExercisesResultActivity extends BaseActivity2 {
    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark header;
    @BindView(id = R.id.mIvResult)
    public ImageView ivResult;
    @BindView(id = R.id.mTvResult)
    public TextView tvResult;
    @BindView(id = R.id.mLayoutResultDetail)
    public View layoutResultDetail;
    @BindView(id = R.id.mGridView)
    public GridView gridView;
    @BindView(id = R.id.mTvRetry)
    public ColorTextView tvRetry;

    /**
     * Defaults to 0 when the extra is missing. The same value goes to both getExamResult and
     * getExamActivity.
     */
    public long examId; // 考试id
    public long courseId;// 课程id
    /**
     * Null when the activity was opened through startExam, because getStringExtra returns null for
     * an extra that was never put.
     */
    public String raffleEnterObjectType;//抽奖的类型
    public String raffleEnterObjectId; // 抽奖的ID
    /**
     * Puts only the exam and course ids, so the raffle fields stay null in the started activity.
     */
    public static void startExam(Context context, long examId, long courseId) {
        Intent i = new Intent(context, CourseExercisesResultActivity.class);
        i.putExtra("examId", examId);
        i.putExtra("courseId", courseId);
        context.startActivity(i);
    }

    /**
     * These extra keys must match the ones read in onDataReady, or the values arrive as 0 or null.
     */
    public static void startExamWithRaffle(Context context, long examId, long courseId, String raffleEnterObjectType, String raffleEnterObjectId) {
        Intent intent = new Intent(context, CourseExercisesResultActivity.class);
        intent.putExtra("examId", examId);
        intent.putExtra("courseId", courseId);
        intent.putExtra("raffleEnterObjectType", raffleEnterObjectType);
        intent.putExtra("raffleEnterObjectId", raffleEnterObjectId);
        context.startActivity(intent);
    }
    @Override
    public void onDataReady() {
        super.onDataReady();
        examId = getIntent().getLongExtra("examId", 0);
        courseId = getIntent().getLongExtra("courseId", 0);
        raffleEnterObjectType = getIntent().getStringExtra("raffleEnterObjectType");
        raffleEnterObjectId = getIntent().getStringExtra("raffleEnterObjectId");
        header.setTitleAndListener(getString(R.string.course_exercises_result_activity_001), new CloseActivityListener(this));
        // mTvRetry is bound without click=true, so the listener is registered here; the click is
        // then handled in this class's onClick.
        tvRetry.setOnClickListener(this);
        ColorApplier.applyTextViewColor(tvRetry, ThemeUtils.getAccentColor(), true);
        showLoading();
        // The loading indicator stays up until hideLoading, which calls dismissProgressDialog, is
        // called after the request completes.
        ApiClient.getExamResult(examId, new ExercisesResultCallback(this));
    }

    /**
     * A non-static inner class, so convert can reach the enclosing activity's context for colour
     * lookups.
     */
    public class ExamResultAdapter extends SimpleListAdapter<ExamQuestionVo> {
        public ExamResultAdapter(Context context, List<ExamQuestionVo> data) {
            super(context, data, R.layout.pass_result_activity_item_item);
        }

        @Override
        public void convert(ViewHolder holder, ExamQuestionVo item, int position) {
            ColorTextView tvItem = (ColorTextView) holder.findView(R.id.mTvItem);
            // Labels are 1-based: position 0 shows "1", position 9 shows "10".
            tvItem.setText(position + 1 + "");
            // With a user score of 0, the colour comes from ExamUtils.checkCorrectness: -1 gives
            // grey, 0 gives red and 1 gives green. Any other value applies no colour.
            if (item.getUserScore() == 0) {
                int answerType = ExamUtils.checkCorrectness(item);
                if (answerType == -1) {
                    int defColor = ContextCompat.getColor(CourseExercisesResultActivity.this.context, R.color.v4_sup_bdc3d3);
                    ColorApplier.applyTextViewColor(tvItem, defColor, true);
                } else if (answerType == 0) {
                    int defColor = ContextCompat.getColor(CourseExercisesResultActivity.this.context, R.color.v4_sup_fb4e4e);
                    ColorApplier.applyTextViewColor(tvItem, defColor, true);
                } else if (answerType == 1) {
                    int defColor = ContextCompat.getColor(CourseExercisesResultActivity.this.context, R.color.v4_sup_25c97c);
                    ColorApplier.applyTextViewColor(tvItem, defColor, true);
                }
            } else if ("4,5".contains(String.valueOf(item.getQuestionTypeId()))) {
                int defColor = ContextCompat.getColor(CourseExercisesResultActivity.this.context, R.color.v4_sup_bdc3d3);
                ColorApplier.applyTextViewColor(tvItem, defColor, true);
            } else {
                // Green only on a full score: with score 5, a user score of 5 is green and 3 is
                // red.
                int defColor = ContextCompat.getColor(
                        CourseExercisesResultActivity.this.context, item.getUserScore() == item.getScore() ? R.color.v4_sup_25c97c : R.color.v4_sup_fb4e4e);
                ColorApplier.applyTextViewColor(tvItem, defColor, true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.mTvRetry) {
            // 再考一次
            showLoading();
            showLoading();
            // Requests the exam again for the same examId; the response is handled by
            // ExercisesExamCallback.
            ApiClient.getExamActivity(examId, new ExercisesExamCallback(this));
        }
    }

    @Override
    public void setLayout() {
        this.setContentView(R.layout.course_exercises_result_activity);
    }

    // ---- accessors used by the helper classes ----

    public static long getCourseId(CourseExercisesResultActivity activity) { return activity.courseId; }
    public static long getExamId(CourseExercisesResultActivity activity) { return activity.examId; }
    public static GridView getGridView(CourseExercisesResultActivity activity) { return activity.gridView; }
    public static String getRaffleEnterObjectId(CourseExercisesResultActivity activity) { return activity.raffleEnterObjectId; }
    public static String getRaffleEnterObjectType(CourseExercisesResultActivity activity) { return activity.raffleEnterObjectType; }
    /**
     * Both this accessor and the next return the activity itself, typed as Context or Activity.
     */
    public static Context getAdapterContext(CourseExercisesResultActivity activity) { return activity; }
    public static Activity getHostActivity(CourseExercisesResultActivity activity) { return activity; }
    /**
     * Counterpart of the showLoading calls made before each request.
     */
    public void hideLoading() { this.dismissProgressDialog(); }
    /**
     * Like showWarning, showAlert, showPrompt and showMessage below, this only forwards the text
     * to the activity's showMessage.
     */
    public static void showNotice(CourseExercisesResultActivity activity, String msg) { activity.showMessage(msg); }
    public static void showWarning(CourseExercisesResultActivity activity, String msg) { activity.showMessage(msg); }
    public static void showAlert(CourseExercisesResultActivity activity, String msg) { activity.showMessage(msg); }
    public static void showPrompt(CourseExercisesResultActivity activity, String msg) { activity.showMessage(msg); }
    public static View getResultDetailLayout(CourseExercisesResultActivity activity) { return activity.layoutResultDetail; }
    public static ImageView getResultImage(CourseExercisesResultActivity activity) { return activity.ivResult; }
    public static TextView getResultText(CourseExercisesResultActivity activity) { return activity.tvResult; }
    /**
     * Same as startExamWithRaffle, including the raffle extras.
     */
    public static void open(Context context, long examId, long courseId, String raffleEnterObjectType, String raffleEnterObjectId) {
        startExamWithRaffle(context, examId, courseId, raffleEnterObjectType, raffleEnterObjectId);
    }
    public static void showMessage(CourseExercisesResultActivity activity, String msg) { activity.showMessage(msg); }
}
