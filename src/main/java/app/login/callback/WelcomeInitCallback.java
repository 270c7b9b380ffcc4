/*
 * Reacts to the update check on the welcome screen. Proceeding, having no update, and an error all
 * continue to the login check; on an error, the message is shown first. Dismissing only shows a
 * fixed toast and does not continue.
 */
package app.login.callback;

import app.shortcut.UpdateManager;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.login.activity.WelcomeActivity;

public class WelcomeInitCallback implements UpdateManager.UpdateCallback {
  public final WelcomeActivity activity;

  public WelcomeInitCallback(WelcomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onProceed() {
    WelcomeActivity.invokeCheckLogin(activity);
  }

  @Override
  public void onDismiss() {
    activity.showToast(activity.getString(R.string.welcome_activity_001));
  }

  @Override
  public void onNoUpdate() {
    WelcomeActivity.invokeCheckLogin(activity);
  }

  @Override
  public void onError(String message) {
    WelcomeActivity.showError(activity, message);
    WelcomeActivity.invokeCheckLogin(activity);
  }
}
