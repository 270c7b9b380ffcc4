/*
 * Answers the two buttons of a ConfirmDialog on the welcome screen; both paths end in finish(), so
 * the dialog never leads back into the activity.
 */
package app.login.callback;

import app.dialog.ConfirmDialog;
import app.ui.util.CommonUtils;
import com.sylefen.saas_reconfiguration.modules.login.activity.WelcomeActivity;

/**
 * Dialog shown when the storage permission was refused: confirming opens the app's settings so it
 * can be granted by hand; either way the welcome screen closes.
 */
public class WelcomeExitListener implements ConfirmDialog.ConfirmCallback {
  public final WelcomeActivity activity;

  public WelcomeExitListener(WelcomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSure() {
    // Settings are opened before finish() so the activity is still a live Context when it launches
    // the settings screen.
    CommonUtils.openAppSettings(activity);
    activity.finish();
  }

  @Override
  public void onCancel() {
    activity.finish();
  }
}
