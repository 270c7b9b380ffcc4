/*
 * Completion action of the phone countdown: it puts the button back to enabled with its resting
 * text, then attaches a new text watcher that ties the button to the phone field.
 */
package app.login.callback;

import android.text.TextWatcher;
import android.widget.EditText;

import app.ui.util.CommonUtils;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.login.activity.RegisterActivity;

import io.reactivex.functions.Action;

/**
 * Countdown finished: re-enable the phone code button and reattach the field watcher.
 */
public class RegisterPhoneCodeResetAction implements Action {
  public final RegisterActivity activity;

  public RegisterPhoneCodeResetAction(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() throws Exception {
    // Enabling comes first, so the button is usable even if the watcher setup below throws.
    RegisterActivity.getPhoneCodeButton(activity).setEnabled(true);
    RegisterActivity.getPhoneCodeButton(activity).setText(activity.getString(R.string.register_activity_010));
    // The first watcher returned is kept, so it can be removed at the next countdown.
    RegisterActivity.setPhoneWatcher(activity, (TextWatcher) CommonUtils.watchTextChanges(
        RegisterActivity.getPhoneCodeButton(activity), new EditText[]{RegisterActivity.getPhoneField(activity)}).get(0));
  }
}
