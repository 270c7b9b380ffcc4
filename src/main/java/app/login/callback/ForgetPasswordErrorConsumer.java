/*
 * Error handler for the forgot password countdown stream. It receives any error and leaves the
 * button and screen unchanged.
 */
package app.login.callback;

import com.sylefen.saas_reconfiguration.modules.login.activity.ForgetPasswordActivity;

import io.reactivex.functions.Consumer;

public class ForgetPasswordErrorConsumer implements Consumer<Throwable> {
  public final ForgetPasswordActivity activity;

  public ForgetPasswordErrorConsumer(ForgetPasswordActivity activity) {
    this.activity = activity;
  }

  // Countdown errors are ignored
  @Override
  public void accept(Throwable throwable) throws Exception {
  }
}
