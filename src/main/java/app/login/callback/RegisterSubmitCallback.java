/*
 * HTTP callback for the registration submit. Success shows a message and finishes the activity;
 * failure shows the server's message. The dialog closes first on both paths.
 */
package app.login.callback;

import app.http.callbacks.HttpCallback;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.login.activity.RegisterActivity;

/**
 * Result of the registration: success tells the user and closes the form, so the sign-in screen
 * below it is shown again; failure keeps the form with what was typed.
 */
public class RegisterSubmitCallback extends HttpCallback {
  public final RegisterActivity activity;

  public RegisterSubmitCallback(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String response, int resultCode, String message) {
    activity.dismissProgressDialog();
    RegisterActivity.showSuccess(activity, activity.getString(R.string.register_activity_029));
    // The message is raised before finish, while the activity is still alive.
    activity.finish();
  }

  @Override
  public void onFailure(int code, String message) {
    activity.dismissProgressDialog();
    RegisterActivity.showFailure(activity, message);
  }
}
