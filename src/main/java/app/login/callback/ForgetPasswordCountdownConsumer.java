/*
 * Reactive consumer for the forgot password countdown, which sets the verify code button label
 * from each tick value.
 */
package app.login.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.login.activity.ForgetPasswordActivity;

import io.reactivex.functions.Consumer;

public class ForgetPasswordCountdownConsumer implements Consumer<Long> {
  public final ForgetPasswordActivity activity;

  public ForgetPasswordCountdownConsumer(ForgetPasswordActivity activity) {
    this.activity = activity;
  }

  /**
   * The label is 60 minus the tick, so tick 0 shows 60 and tick 59 shows 1.
   */
  @Override
  public void accept(Long tick) throws Exception {
    // Shows the seconds left of the 60-second wait
    ForgetPasswordActivity.getVerifyCodeButton(activity).setText(activity.getString(R.string.forget_password_activity_004, Long.valueOf(60L - tick)));
  }
}
