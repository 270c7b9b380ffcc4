/*
 * Reacts to the advertisement reply requested by LoginWithPasswordFragment.showAdvert and chooses
 * the next screen. On success it stores the raw reply in user preferences and opens
 * AdvertisingActivity when the parsed bean has a non-empty activity image; otherwise it calls the
 * fragment's openHome. On failure it stores an empty string instead, shows the message and still
 * goes home.
 */
package app.login.password2;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.http.callbacks.HttpCallback;
import app.preferences.UserPrefs;
import app.ui.util.EventPoster;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.login.activity.AdvertisingActivity;
import com.sylefen.saas_reconfiguration.modules.login.bean.AdvertisementInfoBean;

public class AdvertCallback extends HttpCallback {
    public final LoginWithPasswordFragment fragment;

    public AdvertCallback(LoginWithPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result, int total, String msg) {
        fragment.dismissProgressDialog();
        UserPrefs.putString4("V4U040", result);
        AdvertisementInfoBean bean = GsonUtils.fromJson2(result, AdvertisementInfoBean.class);
        Activity activity = fragment.getActivity();
        // A detached fragment has no activity, so in that case no screen is opened, though the
        // reply is already stored.
        if (activity != null) {
            if (bean != null && !TextUtils.isEmpty(bean.getActivityImg())) {
                activity.startActivity(new Intent(activity, AdvertisingActivity.class));
                activity.finish();
                EventPoster.postEventC();
                return;
            }
            fragment.openHome();
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        UserPrefs.putString4("V4U040", "");
        fragment.showToast(msg);
        fragment.openHome();
    }
}
