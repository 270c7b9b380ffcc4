/*
 * Runs when module configs from the welcome login response have been applied, and then sends the
 * welcome screen on to its next page.
 */
package app.login.callback;

import app.shortcut.ModuleConfigPrefs;
import com.sylefen.saas_reconfiguration.modules.login.activity.WelcomeActivity;

public class WelcomeRefreshCallback implements ModuleConfigPrefs.LoadCallback {
  public final WelcomeLoginRequestCallback owner;

  public WelcomeRefreshCallback(WelcomeLoginRequestCallback owner) {
    this.owner = owner;
  }

  @Override
  public void onDone() {
    WelcomeActivity.invokeRouteToNextPage(owner.activity);
  }
}
