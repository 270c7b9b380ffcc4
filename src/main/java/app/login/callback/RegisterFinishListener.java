/*
 * Header click listener for the register form: it overrides only onLeftClick, which finishes the
 * activity, and leaves every other header click to the parent class.
 */
package app.login.callback;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.login.activity.RegisterActivity;

/**
 * Header bar listener whose back action closes the register form; only the left click is handled.
 */
public class RegisterFinishListener extends HeaderBar.HeaderClickListener {
  public final RegisterActivity activity;

  public RegisterFinishListener(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLeftClick() {
    activity.finish();
  }
}
