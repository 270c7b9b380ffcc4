/*
 * Handles the advertisement request of the check-number login flow. On success it caches the raw
 * response in user prefs, parses it, and either opens the advertising screen or hands off to the
 * fragment's home navigation. On failure it clears the cache, shows the message and goes home.
 */
package app.login.password2;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.sylefen.saas_reconfiguration.modules.login.activity.AdvertisingActivity;
import com.sylefen.saas_reconfiguration.modules.login.bean.AdvertisementInfoBean;

import app.http.callbacks.HttpCallback;
import app.preferences.UserPrefs;
import app.ui.util.EventPoster;
import app.ui.util.GsonUtils;

public class AdvertisementCallback extends HttpCallback {

    public final CheckNumberLoginFragment fragment;

    public AdvertisementCallback(CheckNumberLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result, int total, String msg) {
        CheckNumberLoginFragment.dismissLoadingDialog(this.fragment);
        // The raw text is stored before parsing, so even a response that fails to parse is cached.
        UserPrefs.putString4("V4U040", result);
        AdvertisementInfoBean advertisementInfoBean = GsonUtils.fromJson2(result, AdvertisementInfoBean.class);
        Activity activity = this.fragment.getActivity();
        // A fragment no longer attached to an activity gets no navigation and no event post.
        if (activity != null) {
            // A null parse result or an empty image field means there is no advertisement to show.
            if (advertisementInfoBean == null || TextUtils.isEmpty(advertisementInfoBean.getActivityImg())) {
                CheckNumberLoginFragment.triggerGoHome(this.fragment);
                return;
            }
            activity.startActivity(new Intent(activity, AdvertisingActivity.class));
            activity.finish();
            EventPoster.postEventC();
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        // Overwrites the cached response with an empty string under the same key.
        UserPrefs.putString4("V4U040", "");
        CheckNumberLoginFragment.showAdvertError(this.fragment, msg);
        CheckNumberLoginFragment.triggerGoHome(this.fragment);
    }
}
