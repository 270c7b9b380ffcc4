/*
 * Per-tick consumer of the email countdown: the button shows 60 minus the tick in its format
 * string.
 */
package app.login.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.login.activity.RegisterActivity;

import io.reactivex.functions.Consumer;

/**
 * Countdown tick of the email code button; e.g. tick 15 shows 45.
 */
public class RegisterEmailCountdownConsumer implements Consumer<Long> {
  public final RegisterActivity activity;

  public RegisterEmailCountdownConsumer(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Long tick) throws Exception {
    // The tick counts up from the start, so the shown number counts down; for example tick 0 shows
    // 60 and tick 60 shows 0.
    RegisterActivity.getEmailCodeButton(activity).setText(activity.getString(R.string.register_activity_009, Long.valueOf(60L - tick)));
  }
}
