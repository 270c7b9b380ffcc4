/*
 * Runs when the user confirms the dialog shown after the welcome request fails. If either variant
 * check passes, the company check screen is started. In every case the welcome screen is then
 * finished. Cancelling does nothing.
 */
package app.login.callback;

import android.content.Intent;

import app.dialog.ConfirmDialog;
import app.shortcut.StartupHelper;
import com.sylefen.saas_reconfiguration.modules.login.activity.CheckCompanyActivity;
import com.sylefen.saas_reconfiguration.modules.login.activity.WelcomeActivity;

public class WelcomeCompanyDialogCallback implements ConfirmDialog.ConfirmCallback {
  public final WelcomeRequestCallback owner;

  public WelcomeCompanyDialogCallback(WelcomeRequestCallback owner) {
    this.owner = owner;
  }

  @Override
  public void onSure() {
    final WelcomeActivity activity = owner.activity;

    // The two checks use different context getters but are joined with "or", so passing either one
    // is enough.
    if (StartupHelper.isStandardVariant(WelcomeActivity.getAppContext(activity))
        || StartupHelper.isCustomVariant(WelcomeActivity.getSplashContext(activity))) {
      activity.startActivity(
          new Intent(WelcomeActivity.getLoginContext(activity), CheckCompanyActivity.class));
    }

    activity.finish();
  }

  @Override
  public void onCancel() {}
}
