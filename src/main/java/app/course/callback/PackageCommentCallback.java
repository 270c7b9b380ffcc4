/*
 * Handles the response to the like request on the course package page. A non-empty server message
 * is shown as a tip; otherwise a default banner string appears. A non-empty data string is treated
 * as the like count to display. It fills the like-count text, and the like text and icon are
 * selected and the package is flagged as appraised.
 */
package app.course.callback;

import app.http.callbacks.HttpCallback;
import app.ui.util.CommonUtils;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.course.activity.SyroFenInfoActivity;

/**
 * 点赞回调.
 *
 */
public class PackageCommentCallback extends HttpCallback {

  private final SyroFenInfoActivity activity;

  public PackageCommentCallback(SyroFenInfoActivity activity) {

    this.activity = activity;
  }

  @Override
  public void onSuccess(String data, int resultCode, String message) {
    if (!CommonUtils.isNullOrEmptyText(message)) {
      SyroFenInfoActivity.showTip(activity, message);
    } else {
      SyroFenInfoActivity.showBanner(this.activity, this.activity.getString(R.string.course_package_info_activity_012));
    }

    // When data is null or empty, the like state stays unchanged, even though a message was
    // already shown above.
    if (!CommonUtils.isNullOrEmptyText(data)) {
      SyroFenInfoActivity.getZanNum(this.activity).setText(this.activity.getString(R.string.course_package_info_activity_009, data));
      SyroFenInfoActivity.getZanNum(this.activity).setSelected(true);

      SyroFenInfoActivity.getCourseVo(activity).setHasAppraised(true);
      SyroFenInfoActivity.getZanIcon(this.activity).setSelected(true);
    }
  }

  @Override
  public void onFailure(int errorCode, String errorMsg) {
    SyroFenInfoActivity.showHint(activity, errorMsg);
  }
}
