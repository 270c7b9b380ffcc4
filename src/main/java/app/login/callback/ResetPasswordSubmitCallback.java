/*
 * HTTP callback for the new password submit: both outcomes close the dialog and show a message
 * through showMessage, and only success finishes the screen.
 */
package app.login.callback;

import app.http.callbacks.HttpCallback;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.login.activity.ResetPasswordActivity;

/**
 * Result of setting the new password: success tells the user and closes the screen, back to
 * sign-in; failure keeps what was typed.
 */
public class ResetPasswordSubmitCallback extends HttpCallback {
  public final ResetPasswordActivity activity;

  public ResetPasswordSubmitCallback(ResetPasswordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String response, int resultCode, String message) {
    activity.dismissProgressDialog();
    // The message is shown before finish, while the activity is still alive.
    activity.showMessage(activity.getString(R.string.reset_password_activity_005));
    activity.finish();
  }

  @Override
  public void onFailure(int code, String message) {
    activity.dismissProgressDialog();
    // Failure shows the server's own text, and the screen stays open.
    activity.showMessage(message);
  }
}
