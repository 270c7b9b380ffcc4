/*
 * HTTP callback for the education options: on success the parsed list is stored on the activity
 * and the picker opens if the list is non-null; on failure the server message is shown. The dialog
 * closes on both paths.
 */
package app.login.callback;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.login.activity.RegisterActivity;
import com.sylefen.saas_reconfiguration.modules.login.bean.UserRegisterOptionVo;

/**
 * Loads the education options once, then shows the picker.
 */
public class RegisterOptionsCallback extends HttpCallback {
  public final RegisterActivity activity;

  public RegisterOptionsCallback(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String response, int resultCode, String message) {
    activity.dismissProgressDialog();
    // Options are stored before the picker opens, so it reads the new list.
    RegisterActivity.setEducationOptions(activity, GsonUtils.fromJsonArray(response, UserRegisterOptionVo[].class));
    // A reply that does not parse opens no picker and shows no message.
    if (RegisterActivity.getEducationOptions(activity) != null) {
      RegisterActivity.showEducationPicker(activity);
    }
  }

  @Override
  public void onFailure(int code, String message) {
    activity.dismissProgressDialog();
    RegisterActivity.showNotice(activity, message);
  }
}
