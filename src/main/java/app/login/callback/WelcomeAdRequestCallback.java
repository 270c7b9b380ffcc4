/*
 * Decides whether the welcome screen leads to the advert screen or the home screen. The raw body
 * is saved under the key V4U040 before parsing. If it parses to a bean with a non-empty activity
 * image, the advert screen opens with the flag set to true; otherwise the home screen opens with
 * it set to false. On failure, the stored value is set to an empty string, the message is shown,
 * and the home screen opens.
 */
package app.login.callback;

import android.content.Intent;
import android.text.TextUtils;

import app.http.callbacks.HttpCallback;
import app.preferences.UserPrefs;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;
import com.sylefen.saas_reconfiguration.modules.login.activity.AdvertisingActivity;
import com.sylefen.saas_reconfiguration.modules.login.activity.WelcomeActivity;
import com.sylefen.saas_reconfiguration.modules.login.bean.AdvertisementInfoBean;

public class WelcomeAdRequestCallback extends HttpCallback {
  public final WelcomeActivity activity;

  public WelcomeAdRequestCallback(WelcomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String body, int code, String message) {
    activity.dismissProgressDialog();

    // Saving happens before any checks, so the body is stored on both success branches.
    UserPrefs.putString("V4U040", body);
    
    AdvertisementInfoBean bean = GsonUtils.fromJson(body, AdvertisementInfoBean.class);
    // TextUtils.isEmpty is true for null as well as "", so a missing image and an empty image both
    // route to the home screen.
    if (bean == null || TextUtils.isEmpty(bean.getActivityImg())) {
      WelcomeActivity.invokeStartActivity(activity, new Intent(WelcomeActivity.getWindowContext(activity), HomeActivity.class), false);
      return;
    }
    
    WelcomeActivity.invokeStartActivity(activity, new Intent(WelcomeActivity.getIntentContext(activity), AdvertisingActivity.class), true);
  }

  @Override
  public void onFailure(int code, String message) {
    UserPrefs.putString("V4U040", "");
    WelcomeActivity.showWarning(activity, message);
    WelcomeActivity.invokeStartActivity(activity, new Intent(WelcomeActivity.getPrefContext(activity), HomeActivity.class), false);
  }
}
