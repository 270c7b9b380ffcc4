/*
 * Error sink for a countdown stream: accept ignores the throwable and the activity, but supplying
 * it gives RxJava an error handler to call.
 */
package app.login.callback;

import com.sylefen.saas_reconfiguration.modules.login.activity.RegisterActivity;

import io.reactivex.functions.Consumer;

/**
 * Errors from a code countdown stream; they are ignored.
 */
public class RegisterIgnoreErrorConsumer implements Consumer<Throwable> {
  public final RegisterActivity activity;

  public RegisterIgnoreErrorConsumer(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Throwable throwable) throws Exception {
  }
}
