/*
 * Handles the company code request. On success it resets the theme cache and then passes the raw
 * response to verifyOrgCode, without dismissing the progress dialog. On failure it shows the
 * server message and dismisses the dialog.
 */
package app.login.callback;

import app.http.callbacks.HttpCallback;
import app.ui.util.ThemeUtils;
import com.sylefen.saas_reconfiguration.modules.login.activity.CheckCompanyActivity;

public class CheckCompanyRequestCallback extends HttpCallback {
  public final CheckCompanyActivity activity;

  public CheckCompanyRequestCallback(CheckCompanyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String response, int resultCode, String message) {
    ThemeUtils.resetCache();

    CheckCompanyActivity.verifyOrgCode(activity, response);
  }

  @Override
  public void onFailure(int code, String message) {
    CheckCompanyActivity.showErrorTip(activity, message);
    activity.dismissProgressDialog();
  }
}
