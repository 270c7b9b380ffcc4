/*
 * Once startup config from the welcome request loads, this triggers the welcome screen's config
 * loading. The list it receives is not read.
 */
package app.login.callback;

import com.sylefen.saas_reconfiguration.modules.login.activity.WelcomeActivity;
import app.shortcut.StartupConfigLoader;

import java.util.List;

public class WelcomeListCallback implements StartupConfigLoader.StartupCallback {
  public final WelcomeRequestCallback owner;

  public WelcomeListCallback(WelcomeRequestCallback owner) {
    this.owner = owner;
  }

  @Override
  public void onStartupFinished(List<String> result) {
    WelcomeActivity.invokeLoadConfig(owner.activity);
  }
}
