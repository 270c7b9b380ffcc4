/*
 * Handles the response of HomeFragment's active request. On success it parses the body as a JSON
 * array of ActiveVo and passes the list to bindBanners. On failure it hides the banner layout and
 * shows the error message.
 */
package app.recommend;

import app.modules.recommend.fragment.HomeFragment;

import android.view.View;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import com.sylefen.saas_reconfiguration.modules.study.bean.ActiveVo;

import java.util.List;

/**
 * Http callback for loading active in HomeFragment
 */
public class ActiveCallback2 extends HttpCallback {

    public final HomeFragment fragment;

    public ActiveCallback2(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String content, int code, String msg) {
        // The response may arrive after the fragment has left its activity, so both paths skip all
        // view work unless isAdded is true.
        if (fragment.isAdded()) {
            List<ActiveVo> vos = GsonUtils.fromJsonArray(content, ActiveVo[].class);
            HomeFragment.bindBanners(fragment, vos);
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        if (fragment.isAdded()) {
            // The banner area is hidden before the error is shown, so no stale or empty banners
            // stay visible after a failed load.
            HomeFragment.getBannerLayout(fragment).setVisibility(View.GONE);
            HomeFragment.showActiveError(fragment, msg);
        }
    }
}
