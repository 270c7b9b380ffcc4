/*
 * Handles the add-to-favourites response on the course package page. On success, it shows the
 * server message, sets the package's favourite flag and updates the collect icon and text from
 * that flag. Failures are ignored.
 */
package app.course.callback;

import app.http.callbacks.HttpCallback;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.course.activity.SyroFenInfoActivity;

/**
 *  课程收藏回调.
 *
 */
public class PackageFavoriteAddCallback extends HttpCallback {

  private final SyroFenInfoActivity activity;

  public PackageFavoriteAddCallback(SyroFenInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String data, int resultCode, String message) {
    SyroFenInfoActivity.showNotice(this.activity, message);

    // The flag is set to true just before the check. After success, the icon is therefore selected
    // and the text is course_package_info_activity_007.
    SyroFenInfoActivity.getCourseVo(activity).setHasFavrited(true);
    if (SyroFenInfoActivity.getCourseVo(activity).isHasFavrited()) {
      SyroFenInfoActivity.getCollectIcon(this.activity).setSelected(true);
      SyroFenInfoActivity.getCollectText(this.activity).setText(this.activity.getString(R.string.course_package_info_activity_007));
    } else {
      SyroFenInfoActivity.getCollectIcon(this.activity).setSelected(false);
      SyroFenInfoActivity.getCollectText(this.activity).setText(this.activity.getString(R.string.course_package_info_activity_008));
    }
  }

  @Override
  public void onFailure(int errorCode, String errorMsg) {
  }

}
