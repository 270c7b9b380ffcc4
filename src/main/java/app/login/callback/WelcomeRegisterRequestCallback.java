/*
 * Handles the register request. On success it loads startup config from the response and continues
 * in WelcomeOptionsListCallback. On failure it shows a confirm dialog whose confirm action is
 * handled by WelcomeRetryDialogCallback.
 */
package app.login.callback;

import app.dialog.ConfirmDialog;
import app.http.callbacks.HttpCallback;
import app.shortcut.StartupConfigLoader;
import com.sylefen.saas_reconfiguration.modules.login.activity.WelcomeActivity;

public class WelcomeRegisterRequestCallback extends HttpCallback {
  public final WelcomeActivity activity;

  public WelcomeRegisterRequestCallback(WelcomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String response, int resultCode, String message) {
    StartupConfigLoader.loadStartupConfig(WelcomeActivity.getHomeContext(activity), response, true,
        new WelcomeOptionsListCallback(this));
  }

  @Override
  public void onFailure(int code, String message) {
    // The exit-allowed flag is set on the activity before the dialog is shown.
    WelcomeActivity.setExitAllowed(activity, true);

    ConfirmDialog dialog = new ConfirmDialog(WelcomeActivity.getGuideContext(activity), message,
        new WelcomeRetryDialogCallback(this));
    dialog.setOnlySure();
    dialog.show();
  }
}
