/*
 * Handles the notice request. On success it loads startup config from the response with true as
 * the third argument and routes through WelcomeCompanyListCallback. On failure it shows the
 * message and then a confirm dialog whose confirm action finishes the welcome screen.
 */
package app.login.callback;

import app.dialog.ConfirmDialog;
import app.http.callbacks.HttpCallback;
import app.shortcut.StartupConfigLoader;
import com.sylefen.saas_reconfiguration.modules.login.activity.WelcomeActivity;

public class WelcomeNoticeRequestCallback extends HttpCallback {
  public final WelcomeActivity activity;

  public WelcomeNoticeRequestCallback(WelcomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String response, int resultCode, String message) {
    StartupConfigLoader.loadStartupConfig(WelcomeActivity.getStorageContext(activity), response, true,
        new WelcomeCompanyListCallback(this));
  }

  @Override
  public void onFailure(int code, String message) {
    WelcomeActivity.showNotice(activity, message);

    ConfirmDialog dialog = new ConfirmDialog(WelcomeActivity.getResourceContext(activity), message,
        new FinishDialogCallback(this));
    dialog.setOnlySure();
    dialog.show();
  }
}
