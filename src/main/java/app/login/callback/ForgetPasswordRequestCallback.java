/*
 * Handles the forgot password code request. On success it dismisses the dialog, stores the
 * response as the phone number, and then starts the countdown. On failure with code 10 it opens a
 * tip dialog; any other code shows the server message.
 */
package app.login.callback;

import app.http.callbacks.HttpCallback;
import com.sylefen.saas_reconfiguration.modules.login.activity.ForgetPasswordActivity;

public class ForgetPasswordRequestCallback extends HttpCallback {
  public final ForgetPasswordActivity activity;

  public ForgetPasswordRequestCallback(ForgetPasswordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String response, int resultCode, String message) {
    activity.dismissProgressDialog();
    ForgetPasswordActivity.setPhoneNumber(activity, response);

    ForgetPasswordActivity.triggerCountdown(activity);
  }

  @Override
  public void onFailure(int code, String message) {
    activity.dismissProgressDialog();

    if (code == 10) {
    	ForgetPasswordActivity.triggerTipDialog(activity);
    } else {
      ForgetPasswordActivity.showMessage(activity, message);
    }
  }
}
