/*
 * Handles the reply to submitting a star grade. Success shows the new average in bold accent
 * color, swaps the submit button for the grading label and locks the grade view. Failure calls
 * refreshAfterGrade and shows the error.
 */
package app.course.info;

import android.graphics.Typeface;
import android.view.View;

import com.sylefen.manager_dhcx.R;

import app.http.callbacks.HttpCallback;
import app.ui.util.ThemeUtils;

import java.text.DecimalFormat;

class ScoreCallback extends HttpCallback {

    private final CourseInfoFragment course;
    private final int score;

    protected ScoreCallback(CourseInfoFragment course, int score) {
        this.course = course;
        this.score = score;
    }

    @Override
    public void onSuccess(String responseString, int errorCode, String errorMessage) {
        course.refreshAfterCollect();
        DecimalFormat df = new DecimalFormat("#0.0");
        // The average adds this user's score and one more rater to the stored totals, formatted to
        // one decimal. For example, a total of 40 over 10 raters plus a score of 5 gives 45 / 11,
        // shown as 4.1.
        double newTotal = course.getCourse2().getStarTotal() + score;
        String result = df.format(newTotal * 1.0 / (course.getCourse2().getStarUserTotal() + 1));
        course.getScoreText().setTextColor(ThemeUtils.getAccentColor());
        course.getScoreText().setTextSize(20.0f);
        course.getScoreText().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        course.getScoreText().setText(result);
        course.getSubmitGradeText().setVisibility(View.GONE);
        course.getGradingText().setVisibility(View.VISIBLE);
        course.getGradeView().setCanSelect(false);
        course.getSubmitGradeText().setEnabled(false);
        course.showScoreSuccess(course.getString(R.string.course_info_activity_027));
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        course.refreshAfterGrade();
        course.showScoreError(errorMessage);
    }
}
