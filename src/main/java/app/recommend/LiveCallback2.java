package app.recommend;

import android.text.TextUtils;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import com.sylefen.saas_reconfiguration.modules.live.bean.LiveSimpleVo;

/**
 * Http callback for loading live in RecommendFragment
 */
public class LiveCallback2 extends HttpCallback {

    public final RecommendFragment fragment;

    public LiveCallback2(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String content, int code, String msg) {
        if (fragment.isAdded()) {
            // An empty body means there is no live, so null is stored and refreshLiveCard gets the
            // empty case.
            if (!TextUtils.isEmpty(content)) {
                RecommendFragment.setLiveInfo(fragment, GsonUtils.fromJson2(content, LiveSimpleVo.class));
            } else {
                RecommendFragment.setLiveInfo(fragment, (LiveSimpleVo) null);
            }
            RecommendFragment.refreshLiveCard(fragment);
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        // Only reports the error; the live info stored from an earlier load is left as it was.
        if (fragment.isAdded()) {
            RecommendFragment.showLiveError(fragment, msg);
        }
    }
}
