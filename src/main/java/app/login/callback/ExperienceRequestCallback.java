/*
 * Handles the request for a verification code. On success it disables the code button, detaches
 * the phone field watcher, and starts a 60,000 ms countdown that ticks every 1,000 ms. The dialog
 * is dismissed on both the success and failure paths.
 */
package app.login.callback;

import app.http.callbacks.HttpCallback;
import com.sylefen.saas_reconfiguration.modules.login.activity.ExperienceActivity;

public class ExperienceRequestCallback extends HttpCallback {
  public final ExperienceActivity activity;

  public ExperienceRequestCallback(ExperienceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String response, int resultCode, String message) {
    ExperienceActivity.getVerifyCodeButton(activity).setEnabled(false);
    // The watcher is removed so phone edits stop driving the button during the countdown;
    // ExperienceCountdownTimer.onFinish attaches a new one.
    ExperienceActivity.getPhoneEdit(activity).removeTextChangedListener(ExperienceActivity.getPhoneWatcher(activity));
    new ExperienceCountdownTimer(this, 60000L, 1000L).start();

    activity.dismissProgressDialog();
  }

  @Override
  public void onFailure(int code, String message) {
    ExperienceActivity.showAlert(activity, message);
    activity.dismissProgressDialog();
  }
}
