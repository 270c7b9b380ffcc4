/*
 * Header click listener for the reset password screen: it overrides only onLeftClick, which
 * finishes the activity, and leaves the other header clicks to the parent class.
 */
package app.login.callback;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.login.activity.ResetPasswordActivity;

/**
 * Header bar listener whose back action closes the reset password screen; only the left click is handled.
 */
public class ResetPasswordFinishListener extends HeaderBar.HeaderClickListener {
  public final ResetPasswordActivity activity;

  public ResetPasswordFinishListener(ResetPasswordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLeftClick() {
    activity.finish();
  }
}
