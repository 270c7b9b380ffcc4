/*
 * Per-tick consumer of the phone countdown: the button shows 60 minus the tick in its format
 * string.
 */
package app.login.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.login.activity.RegisterActivity;

import io.reactivex.functions.Consumer;

/**
 * Countdown tick of the phone code button; e.g. tick 15 shows 45.
 */
public class RegisterPhoneCountdownConsumer implements Consumer<Long> {
  public final RegisterActivity activity;

  public RegisterPhoneCountdownConsumer(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Long tick) throws Exception {
    // The tick counts up, so the label counts down; for example tick 0 shows 60 and tick 59 shows
    // 1.
    RegisterActivity.getPhoneCodeButton(activity).setText(activity.getString(R.string.register_activity_009, Long.valueOf(60L - tick)));
  }
}
