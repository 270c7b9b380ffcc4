/*
 * Countdown started once a verification code is sent on the experience screen. Each tick writes
 * the whole seconds left onto the verify code button. On finish, the button is enabled again with
 * its default label, and a fresh watcher is attached to the phone field and stored on the
 * activity.
 */
package app.login.callback;

import android.os.CountDownTimer;
import android.widget.EditText;

import app.ui.util.CommonUtils;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.login.activity.ExperienceActivity;

public class ExperienceCountdownTimer extends CountDownTimer {
  public final ExperienceRequestCallback owner;

  public ExperienceCountdownTimer(ExperienceRequestCallback owner, long millisInFuture,
      long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.owner = owner;
  }

  @Override
  public void onFinish() {
    // The activity is reached through the request callback that started this timer.
    ExperienceActivity.getVerifyCodeButton(owner.activity).setEnabled(true);
    ExperienceActivity.getVerifyCodeButton(owner.activity).setText(owner.activity.getString(R.string.experience_activity_009));

    // Re-attach a watcher so the button follows the phone field again
    ExperienceActivity.setPhoneWatcher(owner.activity, CommonUtils.watchTextChanges(ExperienceActivity.getVerifyCodeButton(owner.activity), new EditText[]{ExperienceActivity.getPhoneEdit(owner.activity)}).get(0));
  }

  @Override
  public void onTick(long millisUntilFinished) {
    // Integer division drops the fraction, so 59,999 ms left shows 59 and 1,500 ms shows 1.
    ExperienceActivity.getVerifyCodeButton(owner.activity).setText(owner.activity.getString(R.string.experience_activity_008, Long.valueOf(millisUntilFinished / 1000L)));
  }
}
