/*
 * Loads department or position options. A successful JSON array response is parsed into
 * UserRegisterOptionVo objects, stored as the full option set, and then filtered for display. A
 * failure shows the message. Both paths dismiss the progress dialog first.
 */
package app.login.callback;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.login.activity.DepartmentPositionListActivity;
import com.sylefen.saas_reconfiguration.modules.login.bean.UserRegisterOptionVo;

public class DepartmentListRequestCallback extends HttpCallback {
  public final DepartmentPositionListActivity activity;

  public DepartmentListRequestCallback(DepartmentPositionListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String response, int resultCode, String message) {
    activity.dismissProgressDialog();

    DepartmentPositionListActivity.setAllOptions(activity, GsonUtils.fromJsonArray(response,
        UserRegisterOptionVo[].class));

    // The filter must run after setAllOptions, or it would filter the previous option set.
    DepartmentPositionListActivity.refreshFilter(activity);
  }

  @Override
  public void onFailure(int code, String message) {
    activity.dismissProgressDialog();
    DepartmentPositionListActivity.showTip(activity, message);
  }
}
