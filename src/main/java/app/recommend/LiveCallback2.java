/*
 * Updates HomeFragment's live card. A non-empty body is parsed into a LiveSimpleVo and stored; an
 * empty or null body stores null. In both cases refreshLiveCard redraws the card from the stored
 * value. A failure only shows the message and keeps earlier live info.
 */
package app.recommend;

import app.modules.recommend.fragment.HomeFragment;

import android.text.TextUtils;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import com.sylefen.saas_reconfiguration.modules.live.bean.LiveSimpleVo;

/**
 * Http callback for loading live in HomeFragment
 */
public class LiveCallback2 extends HttpCallback {

    public final HomeFragment fragment;

    public LiveCallback2(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String content, int code, String msg) {
        if (fragment.isAdded()) {
            // TextUtils.isEmpty is true for both null and an empty string, so neither reaches the
            // JSON parser.
            if (!TextUtils.isEmpty(content)) {
                HomeFragment.setLiveInfo(fragment, GsonUtils.fromJson2(content, LiveSimpleVo.class));
            } else {
                HomeFragment.setLiveInfo(fragment, null);
            }
            // Called on both branches, so a cleared live value also updates the card.
            HomeFragment.refreshLiveCard(fragment);
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        if (fragment.isAdded()) {
            HomeFragment.showLiveError(fragment, msg);
        }
    }
}
