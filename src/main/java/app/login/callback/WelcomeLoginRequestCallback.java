/*
 * Handles the login request made from the welcome screen. On success it applies module configs
 * from the response, and when that finishes, WelcomeRefreshCallback moves to the next page. On
 * failure it shows the message and opens the login screen with the flag set to false.
 */
package app.login.callback;

import android.content.Intent;

import app.http.callbacks.HttpCallback;
import app.shortcut.ModuleConfigPrefs;
import com.sylefen.saas_reconfiguration.modules.login.activity.LoginActivity;
import com.sylefen.saas_reconfiguration.modules.login.activity.WelcomeActivity;

public class WelcomeLoginRequestCallback extends HttpCallback {
  public final WelcomeActivity activity;

  public WelcomeLoginRequestCallback(WelcomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String response, int resultCode, String message) {
    ModuleConfigPrefs.applyModuleConfigs(response, new WelcomeRefreshCallback(this));
  }

  @Override
  public void onFailure(int code, String message) {
    WelcomeActivity.showToastMessage(activity, message);
    WelcomeActivity.invokeStartActivity(activity, new Intent(WelcomeActivity.getThemeContext(activity), LoginActivity.class), false);
  }
}
