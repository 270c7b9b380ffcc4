/*
 * Carries a login result across the module config request. On success the response is applied
 * through ModuleConfigPrefs, and only when that step reports done is the stored result used to
 * load service info. On failure the dialog is dismissed and the message is shown.
 */
package app.login.callback;

import app.http.callbacks.HttpCallback;
import app.shortcut.ModuleConfigPrefs;
import com.sylefen.saas_reconfiguration.modules.login.activity.ExperienceActivity;
import com.sylefen.saas_reconfiguration.modules.login.bean.LoginResultVo;

public class ExperienceVerifyRequestCallback extends HttpCallback {
  public final ExperienceActivity activity;
  /**
   * Kept until config loading finishes; ExperienceVerifyCallback reads it from here.
   */
  public final LoginResultVo vo;

  public ExperienceVerifyRequestCallback(ExperienceActivity activity, LoginResultVo vo) {
    this.activity = activity;
    this.vo = vo;
  }

  @Override
  public void onSuccess(String response, int resultCode, String message) {
    ModuleConfigPrefs.applyModuleConfigs(response, new ExperienceVerifyCallback(this));
  }

  @Override
  public void onFailure(int code, String message) {
    activity.dismissProgressDialog();
    ExperienceActivity.showInfo(activity, message);
  }
}
