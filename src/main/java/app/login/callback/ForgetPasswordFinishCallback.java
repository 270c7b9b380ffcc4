/*
 * Header bar listener that finishes the forgot password screen when the left header button is
 * clicked.
 */
package app.login.callback;

import app.ui.widget.HeaderBar;
import com.sylefen.saas_reconfiguration.modules.login.activity.ForgetPasswordActivity;

public class ForgetPasswordFinishCallback extends HeaderBar.HeaderClickListener {
  public final ForgetPasswordActivity activity;

  public ForgetPasswordFinishCallback(ForgetPasswordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLeftClick() {
    activity.finish();
  }
}
