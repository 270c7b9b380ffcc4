/*
 * Passes a successful response on to the activity's startup config loading and leaves the progress
 * dialog showing. On failure it dismisses the dialog and shows the message.
 */
package app.login.callback;

import app.http.callbacks.HttpCallback;
import com.sylefen.saas_reconfiguration.modules.login.activity.ExperienceActivity;

public class ExperienceSimpleRequestCallback extends HttpCallback {
  public final ExperienceActivity activity;

  public ExperienceSimpleRequestCallback(ExperienceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String response, int resultCode, String message) {
    ExperienceActivity.callLoadStartupConfig(activity, response);
  }

  @Override
  public void onFailure(int code, String message) {
    activity.dismissProgressDialog();
    ExperienceActivity.showMessage(activity, message);
  }
}
