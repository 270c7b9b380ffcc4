/*
 * Maps PermissionHelper's three callbacks onto the welcome activity, one activity call per
 * outcome. It keeps no state besides the activity it was built with.
 */
package app.login.callback;

import app.permission.PermissionHelper;
import com.sylefen.saas_reconfiguration.modules.login.activity.WelcomeActivity;

/**
 * Outcome of the storage permission asked on the welcome screen: granted shows the splash and
 * goes on with startup, denied explains why the permission is needed.
 */
public class WelcomeAnimationListener implements PermissionHelper.PermissionCallback {
  public final WelcomeActivity activity;

  public WelcomeAnimationListener(WelcomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPermissionRequesting() {
    // The system dialog is up; startup waits for its answer.
  }

  @Override
  public void onPermissionGranted() {
    activity.showSplash();
  }

  @Override
  public void onPermissionDenied() {
    // Nothing here finishes the activity; what happens after a refusal is up to
    // showPermissionDialog.
    activity.showPermissionDialog();
  }
}
