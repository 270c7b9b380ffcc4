/*
 * Handles the response after rating a course package with the stored score. On success, it closes
 * the progress dialog, shows a recomputed average, locks the grading controls and shows a
 * confirmation string. On failure, it shows the error and then closes the dialog.
 */
package app.course.callback;

import android.graphics.Typeface;
import android.view.View;

import app.http.callbacks.HttpCallback;
import app.ui.util.ThemeUtils;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.course.activity.SyroFenInfoActivity;

import java.text.DecimalFormat;

/**
 * 课程评分回调.
 *
 */
public class PackageRatingCallback extends HttpCallback {

  private final SyroFenInfoActivity activity;
  private final int score;

  public PackageRatingCallback(SyroFenInfoActivity activity, int score) {
    this.activity = activity;
    this.score = score;
  }

  @Override
  public void onSuccess(String data, int resultCode, String message) {
    activity.dismissProgressDialog();

    DecimalFormat df = new DecimalFormat("#0.0");
    // The average includes this rating without refetching the totals. A star total of 12 from 3
    // users plus a score of 4 gives (12 + 4) / (3 + 1) = 4.0, formatted as "4.0". The "#0.0"
    // pattern keeps one decimal place and a leading zero for averages below 1.
    String stars = df.format(1.0 * (SyroFenInfoActivity.getCourseVo(activity).getStarTotal() + this.score)
        / (SyroFenInfoActivity.getCourseVo(activity).getStarUserTotal() + 1));
    SyroFenInfoActivity.getCourseScore(activity).setTextColor(ThemeUtils.getAccentColor());
    SyroFenInfoActivity.getCourseScore(activity).setTextSize(20);
    SyroFenInfoActivity.getCourseScore(activity).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    SyroFenInfoActivity.getCourseScore(activity).setText(stars);
    // The submit button is hidden and disabled and the grade view is made unselectable, so no
    // second rating can be sent. The grading text becomes visible.
    SyroFenInfoActivity.getSubmitGrade(this.activity).setVisibility(View.GONE);
    SyroFenInfoActivity.getGradingText(this.activity).setVisibility(View.VISIBLE);
    SyroFenInfoActivity.getGradeView(activity).setCanSelect(false);
    SyroFenInfoActivity.getSubmitGrade(activity).setEnabled(false);
    SyroFenInfoActivity.showInfo(activity, activity.getString(R.string.course_package_info_activity_013));
  }

  @Override
  public void onFailure(int errorCode, String errorMsg) {
    SyroFenInfoActivity.showWarning(this.activity, errorMsg);
    activity.dismissProgressDialog();
  }

}
