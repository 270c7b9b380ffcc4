/*
 * HTTP callback for the email code request. Success shows a tip and starts the email countdown;
 * failure shows the server message. The dialog closes on both paths.
 */
package app.login.callback;

import app.http.callbacks.HttpCallback;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.login.activity.RegisterActivity;

/**
 * Result of asking for an email code: once sent, the email countdown starts.
 */
public class RegisterRequestCallback extends HttpCallback {
  public final RegisterActivity activity;

  public RegisterRequestCallback(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String response, int resultCode, String message) {
    activity.dismissProgressDialog();
    RegisterActivity.showTip(activity, activity.getString(R.string.register_activity_030));
    // The countdown starts only after a successful send, so a failed request leaves the email
    // button as it was.
    RegisterActivity.triggerEmailCountdown(activity);
  }

  @Override
  public void onFailure(int code, String message) {
    activity.dismissProgressDialog();
    RegisterActivity.showAlert(activity, message);
  }
}
