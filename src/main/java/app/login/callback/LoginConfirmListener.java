/*
 * Confirm-dialog callback: confirming hands off to the activity's routeAfterLogin, and cancel has
 * no action here.
 */
package app.login.callback;

import app.dialog.ConfirmDialog;
import com.sylefen.saas_reconfiguration.modules.login.activity.LoginActivity;

/**
 * Dialog shown when the company offers no way to sign in: confirming leaves the login screen the
 * same way back does.
 */
public class LoginConfirmListener implements ConfirmDialog.ConfirmCallback {
  public final LoginActivity activity;

  public LoginConfirmListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSure() {
    activity.routeAfterLogin();
  }

  @Override
  public void onCancel() {
  }
}
