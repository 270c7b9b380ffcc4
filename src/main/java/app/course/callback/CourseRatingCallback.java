/*
 * Handles the response after a course rating is submitted with the stored score. On success, it
 * closes the progress dialog, thanks the user, shows a recomputed average and locks the grading
 * widgets. On failure, it closes the dialog and shows the error.
 */
package app.course.callback;

import android.graphics.Typeface;
import android.view.View;

import app.http.callbacks.HttpCallback;
import app.ui.util.ThemeUtils;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;

import java.text.DecimalFormat;

/**
 * 课程评分回调.
 *
 */
public class CourseRatingCallback extends HttpCallback {

  private final CourseInfoActivity activity;
  private final int score;

  public CourseRatingCallback(CourseInfoActivity activity, int score) {
    this.activity = activity;
    this.score = score;
  }

  @Override
  public void onSuccess(String data, int resultCode, String message) {
    this.activity.dismissProgressDialog();
    CourseInfoActivity.showThanks(this.activity, this.activity.getString(R.string.course_info_activity_027));

    DecimalFormat df = new DecimalFormat("#0.0");
    // The average adds this rating to the stored totals without refetching them. For a star total
    // of 40 from 10 users and a score of 5, the result is (40 + 5) / (10 + 1) ≈ 4.09, shown as
    // "4.1" by the "#0.0" pattern. The 1.0 factor forces floating-point division.
    String stars = df.format(1.0 * (CourseInfoActivity.getCourse(this.activity).getStarTotal() + this.score)
        / (CourseInfoActivity.getCourse(this.activity).getStarUserTotal() + 1));
    CourseInfoActivity.getCourseScore(this.activity).setTextColor(ThemeUtils.getAccentColor());
    CourseInfoActivity.getCourseScore(this.activity).setTextSize(20);
    CourseInfoActivity.getCourseScore(this.activity).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    CourseInfoActivity.getCourseScore(this.activity).setText(stars);
    // The submit button is hidden and disabled and the grade view is made unselectable, so no
    // second rating can be sent. The grade container is shown.
    CourseInfoActivity.getSubmitGrade(this.activity).setVisibility(View.GONE);
    CourseInfoActivity.getGradeContainer(this.activity).setVisibility(View.VISIBLE);
    CourseInfoActivity.getGradeView(this.activity).setCanSelect(false);
    CourseInfoActivity.getSubmitGrade(this.activity).setEnabled(false);
  }

  @Override
  public void onFailure(int errorCode, String errorMsg) {
    this.activity.dismissProgressDialog();
    CourseInfoActivity.showRatingError(this.activity, errorMsg);
  }

}
