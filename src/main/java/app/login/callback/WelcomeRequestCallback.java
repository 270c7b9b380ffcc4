/*
 * Handles the main welcome request. On success it resets the theme cache before loading startup
 * config from the response, and then continues in WelcomeListCallback. On failure it sets the
 * activity's exit-allowed flag and shows a confirm dialog whose confirm action runs
 * WelcomeCompanyDialogCallback.
 */
package app.login.callback;

import app.dialog.ConfirmDialog;
import app.http.callbacks.HttpCallback;
import app.shortcut.StartupConfigLoader;
import app.ui.util.ThemeUtils;
import com.sylefen.saas_reconfiguration.modules.login.activity.WelcomeActivity;

public class WelcomeRequestCallback extends HttpCallback {
  public final WelcomeActivity activity;

  public WelcomeRequestCallback(WelcomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String response, int resultCode, String message) {
    ThemeUtils.resetCache();

    StartupConfigLoader.loadStartupConfig(WelcomeActivity.getLaunchContext(activity), response, true,
        new WelcomeListCallback(this));
  }

  @Override
  public void onFailure(int code, String message) {
    WelcomeActivity.setExitAllowed(activity, true);

    ConfirmDialog dialog = new ConfirmDialog(WelcomeActivity.getDialogContext(activity), message,
        new WelcomeCompanyDialogCallback(this));
    dialog.setOnlySure();
    dialog.show();
  }
}
