/*
 * Confirm callback of the offline notice. Confirming clears the session, starts the login screen
 * with the task cleared, then finishes the notice screen; cancel does nothing.
 */
package app.login.callback;

import android.content.Intent;

import app.dialog.ConfirmDialog;
import com.sylefen.saas_reconfiguration.modules.base.SaasApplication;
import com.sylefen.saas_reconfiguration.modules.login.activity.LoginActivity;
import com.sylefen.saas_reconfiguration.modules.login.activity.OfflineTipsActivity;

/**
 * Signed out elsewhere: confirming clears the session and opens the login screen on a fresh task,
 * so back cannot return to signed-in screens.
 */
public class OfflineLoginListener implements ConfirmDialog.ConfirmCallback {
  public final OfflineTipsActivity activity;

  public OfflineLoginListener(OfflineTipsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSure() {
    // The session is cleared before login starts, so that screen opens with nothing left from the
    // old sign-in.
    SaasApplication.Session.clear();
    Intent intent = new Intent(activity, LoginActivity.class);
    // setFlags replaces any flags already on the intent; CLEAR_TASK only takes effect together
    // with NEW_TASK.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    activity.startActivity(intent);
    activity.finish();
  }

  @Override
  public void onCancel() {
  }
}
