package app.recommend;

import android.view.View;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import com.sylefen.saas_reconfiguration.modules.study.bean.ActiveVo;

import java.util.List;

/**
 * Http callback for loading active in RecommendFragment
 */
public class ActiveCallback2 extends HttpCallback {

    public final RecommendFragment fragment;

    public ActiveCallback2(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String content, int code, String msg) {
        // The response can arrive after the fragment is detached; this check skips view updates in
        // that case.
        if (fragment.isAdded()) {
            List<ActiveVo> vos = GsonUtils.fromJsonArray(content, ActiveVo[].class);
            RecommendFragment.bindBanners(fragment, vos);
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        if (fragment.isAdded()) {
            // Hides the banner area on failure so no empty slot is left.
            RecommendFragment.getBannerLayout(fragment).setVisibility(View.GONE);
            RecommendFragment.showActiveError(fragment, msg);
        }
    }
}
