/*
 * HTTP callback for the list of register fields. On success the parsed array is stored on the
 * activity, and the rows are refreshed only when it is non-null. On failure the server message is
 * shown as a warning. The dialog closes on both paths.
 */
package app.login.callback;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.login.activity.RegisterActivity;
import com.sylefen.saas_reconfiguration.modules.login.bean.RegisterItemVo;

/**
 * Loads the company's register fields, then shows the rows they name.
 */
public class RegisterItemsCallback extends HttpCallback {
  public final RegisterActivity activity;

  public RegisterItemsCallback(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String response, int resultCode, String message) {
    activity.dismissProgressDialog();
    // The parse result is stored as it comes, even when null, so any earlier list is replaced.
    RegisterActivity.setRegisterItems(activity, GsonUtils.fromJsonArray(response, RegisterItemVo[].class));
    // showFields walks the list, so a bad answer leaves the form hidden rather than half shown.
    if (RegisterActivity.getRegisterItems(activity) != null) {
      RegisterActivity.refreshFields(activity);
    }
  }

  @Override
  public void onFailure(int code, String message) {
    activity.dismissProgressDialog();
    RegisterActivity.showWarning(activity, message);
  }
}
