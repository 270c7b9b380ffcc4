/*
 * After the notice response's startup config loads, this passes the resulting list to the welcome
 * screen's guide routing. It reaches the activity through the notice request callback.
 */
package app.login.callback;

import com.sylefen.saas_reconfiguration.modules.login.activity.WelcomeActivity;
import app.shortcut.StartupConfigLoader;

import java.util.List;

public class WelcomeCompanyListCallback implements StartupConfigLoader.StartupCallback {
  public final WelcomeNoticeRequestCallback owner;

  public WelcomeCompanyListCallback(WelcomeNoticeRequestCallback owner) {
    this.owner = owner;
  }

  @Override
  public void onStartupFinished(List<String> result) {
    WelcomeActivity.invokeRouteGuide(owner.activity, result);
  }
}
