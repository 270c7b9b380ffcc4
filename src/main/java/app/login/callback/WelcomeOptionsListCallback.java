/*
 * After the register response's startup config loads, this passes the list to the welcome screen's
 * guide routing. It reaches the activity through the register request callback.
 */
package app.login.callback;

import com.sylefen.saas_reconfiguration.modules.login.activity.WelcomeActivity;
import app.shortcut.StartupConfigLoader;

import java.util.List;

public class WelcomeOptionsListCallback implements StartupConfigLoader.StartupCallback {
  public final WelcomeRegisterRequestCallback owner;

  public WelcomeOptionsListCallback(WelcomeRegisterRequestCallback owner) {
    this.owner = owner;
  }

  @Override
  public void onStartupFinished(List<String> result) {
    WelcomeActivity.invokeRouteGuide(owner.activity, result);
  }
}
