/*
 * Confirm dialog callback that closes the course page on confirmation only when the price is 0.
 * Cancelling does nothing.
 */
package app.course.callback;

import app.dialog.ConfirmDialog;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;

/**
 * 确认弹窗回调.
 *
 */
public class CourseFinishListener implements ConfirmDialog.ConfirmCallback {

  private final CourseInfoActivity activity;

  public CourseFinishListener(CourseInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSure() {
    // For any price other than 0, confirming leaves the page open.
    if (CourseInfoActivity.getPrice(activity) == 0) {
      activity.finish();
    }
  }

  @Override
  public void onCancel2() {

  }
}
