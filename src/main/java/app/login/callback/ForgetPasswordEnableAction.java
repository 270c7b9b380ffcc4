/*
 * Completion action for the forgot password countdown. It re-enables the verify code button,
 * restores its label, and starts watching the number field again.
 */
package app.login.callback;

import android.widget.EditText;

import app.ui.util.CommonUtils;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.login.activity.ForgetPasswordActivity;

import io.reactivex.functions.Action;

public class ForgetPasswordEnableAction implements Action {
  public final ForgetPasswordActivity activity;

  public ForgetPasswordEnableAction(ForgetPasswordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() throws Exception {
    ForgetPasswordActivity.getVerifyCodeButton(activity).setEnabled(true);
    ForgetPasswordActivity.getVerifyCodeButton(activity).setText(activity.getString(R.string.forget_password_activity_005));

    // Only one field is watched, so the first watcher in the returned list is the one stored.
    ForgetPasswordActivity.setTextWatcher(activity, CommonUtils.watchTextChanges(ForgetPasswordActivity.getVerifyCodeButton(activity), new EditText[]{ForgetPasswordActivity.getNumberEdit(activity)}).get(0));
  }
}
