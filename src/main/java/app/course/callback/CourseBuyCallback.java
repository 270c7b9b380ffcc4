/*
 * Handles the response to the course enrolment request. On success, the progress dialog closes and
 * the returned data string picks the outcome: "SUCCESS" or "NO_ENOUGH_MONEY". Any other value does
 * nothing more. On failure, the error is shown, and a free course (price 0) also closes the page.
 */
package app.course.callback;

import app.http.callbacks.HttpCallback;
import app.ui.util.CommonUtils;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;

/**
 * 课程报名服务回调.
 *
 */
public class CourseBuyCallback extends HttpCallback {

  private final CourseInfoActivity activity;

  public CourseBuyCallback(CourseInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String data, int resultCode, String message) {
    activity.dismissProgressDialog();
    if (CommonUtils.equalsNullSafe("SUCCESS", data)) {
      CourseInfoActivity.handleBuySuccess(activity);
    } else if (CommonUtils.equalsNullSafe("NO_ENOUGH_MONEY", data)) {
      CourseInfoActivity.handleNotEnoughMoney(activity);
    }
  }

  @Override
  public void onFailure(int errorCode, String errorMsg) {
    activity.dismissProgressDialog();
    CourseInfoActivity.showBuyError(activity, errorMsg);
    if (CourseInfoActivity.getPrice(activity) == 0) {
      activity.finish();
    }
  }

}
