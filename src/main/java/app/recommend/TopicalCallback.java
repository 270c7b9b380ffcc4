package app.recommend;

import app.modules.recommend.fragment.HomeFragment;

import android.view.View;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import com.sylefen.saas_reconfiguration.modules.study.bean.courestheme.NewTopicalVo;

import java.util.List;

/**
 * Http callback for loading Topical cards in HomeFragment
 */
public class TopicalCallback extends HttpCallback {

    public final HomeFragment fragment;

    public TopicalCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String content, int total, String msg) {
        // The response can arrive after the fragment is detached; this check skips view updates in
        // that case.
        if (fragment.isAdded()) {
            List<NewTopicalVo> topicalVos = GsonUtils.fromJsonArray(content, NewTopicalVo[].class);
            // The total is passed on to the binding step together with the parsed cards.
            HomeFragment.bindTopicalCards(fragment, topicalVos, total);
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        if (fragment.isAdded()) {
            // Hides the topic section on failure before the error message is shown.
            HomeFragment.getTopicLayout(fragment).setVisibility(View.GONE);
            HomeFragment.showTopicalError(fragment, msg);
        }
    }
}
