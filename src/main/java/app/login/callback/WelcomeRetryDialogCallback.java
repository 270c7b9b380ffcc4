/*
 * Runs when the user confirms the dialog shown after the register request fails. If either variant
 * check passes, the company check screen is started. The welcome screen is finished in every case.
 * Cancelling does nothing.
 */
package app.login.callback;

import android.content.Intent;

import app.dialog.ConfirmDialog;
import app.shortcut.StartupHelper;
import com.sylefen.saas_reconfiguration.modules.login.activity.CheckCompanyActivity;
import com.sylefen.saas_reconfiguration.modules.login.activity.WelcomeActivity;

public class WelcomeRetryDialogCallback implements ConfirmDialog.ConfirmCallback {
  public final WelcomeRegisterRequestCallback owner;

  public WelcomeRetryDialogCallback(WelcomeRegisterRequestCallback owner) {
    this.owner = owner;
  }

  @Override
  public void onSure() {
    final WelcomeActivity activity = owner.activity;
    // The two checks are joined with "or", so passing either one starts the company check screen.
    if (StartupHelper.isStandardVariant(WelcomeActivity.getCheckContext(activity))
        || StartupHelper.isCustomVariant(WelcomeActivity.getPermissionContext(activity))) {
      activity.startActivity(
          new Intent(WelcomeActivity.getTokenContext(activity), CheckCompanyActivity.class));
    }

    activity.finish();
  }

  @Override
  public void onCancel() {}
}
