/*
 * HTTP callback for the phone code request. Success shows a note and starts the phone countdown;
 * failure shows the server message as a hint. The dialog closes on both paths.
 */
package app.login.callback;

import app.http.callbacks.HttpCallback;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.login.activity.RegisterActivity;

/**
 * Result of asking for a phone code: once sent, the phone countdown starts.
 */
public class RegisterVerifyCallback extends HttpCallback {
  public final RegisterActivity activity;

  public RegisterVerifyCallback(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String response, int resultCode, String message) {
    activity.dismissProgressDialog();
    RegisterActivity.showInfo(activity, activity.getString(R.string.register_activity_030));
    // Started only on success, so a failed request leaves the phone button as it was.
    RegisterActivity.triggerPhoneCountdown(activity);
  }

  @Override
  public void onFailure(int code, String message) {
    activity.dismissProgressDialog();
    RegisterActivity.showHint(activity, message);
  }
}
