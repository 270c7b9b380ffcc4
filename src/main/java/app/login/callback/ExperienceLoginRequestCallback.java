/*
 * Handles the experience login reply. UserPrefs.saveLoginResult takes the raw response and returns
 * a LoginResultVo. A null result shows a fixed error string and dismisses the dialog; a non-null
 * result goes to handleLoginResult. A request failure shows the server message as a warning and
 * dismisses the dialog.
 */
package app.login.callback;

import app.http.callbacks.HttpCallback;
import app.preferences.UserPrefs;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.login.activity.ExperienceActivity;
import com.sylefen.saas_reconfiguration.modules.login.bean.LoginResultVo;

public class ExperienceLoginRequestCallback extends HttpCallback {
  public final ExperienceActivity activity;

  public ExperienceLoginRequestCallback(ExperienceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String response, int resultCode, String message) {
    LoginResultVo vo = UserPrefs.saveLoginResult(response);

    if (vo == null) {
      ExperienceActivity.showError(activity, activity.getString(R.string.experience_activity_011));
      activity.dismissProgressDialog();
    } else {
      // This path does not dismiss the progress dialog itself.
      ExperienceActivity.handleLoginResult(activity, vo);
    }
  }

  @Override
  public void onFailure(int code, String message) {
    ExperienceActivity.showWarning(activity, message);
    activity.dismissProgressDialog();
  }
}
