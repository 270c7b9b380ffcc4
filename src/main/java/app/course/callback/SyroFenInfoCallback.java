/*
 * Handles the course package detail request. Every response first closes the progress dialog.
 * Non-empty data is parsed as a CourseVo and stored on the activity; the course info is then bound
 * and the view pager set up, in that order. Null or empty data shows a prompt but leaves the page
 * open. A failure shows the error and finishes the activity.
 */
package app.course.callback;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.course.activity.SyroFenInfoActivity;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseVo;

/**
 * 课程包详情数据回调.
 *
 */
public class SyroFenInfoCallback extends HttpCallback {

  private final SyroFenInfoActivity activity;

  public SyroFenInfoCallback(
      SyroFenInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String data, int resultCode, String message) {
    activity.dismissProgressDialog();

    if (data != null && data.length() > 0) {
      SyroFenInfoActivity.setCourseVo(activity, GsonUtils.fromJson2(data, CourseVo.class));
      SyroFenInfoActivity.bindCourseInfo(activity);

      SyroFenInfoActivity.initViewPager(activity);
    } else {
      SyroFenInfoActivity.showPrompt(activity, activity.getString(R.string.course_package_info_activity_006));
    }
  }

  @Override
  public void onFailure(int errorCode, String errorMsg) {
    activity.dismissProgressDialog();
    SyroFenInfoActivity.showStatus(activity, errorMsg);
    activity.finish();
  }
}
