/*
 * Handles the live-broadcast detail reply for the home page. It hides loading, parses the detail
 * and enters the live session according to its state. A failure hides loading and shows the error.
 */
package app.recommend;

import app.modules.recommend.fragment.HomeFragment;

import com.sylefen.saas_reconfiguration.modules.live.bean.LiveSimpleVo;

import app.http.callbacks.HttpCallback;
import app.live.floatwindow.LiveEntry;
import app.ui.util.GsonUtils;

public class LiveCallback extends HttpCallback {

    public final HomeFragment owner;

    public LiveCallback(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String content, int code, String url) {
        owner.hideLoading();
        LiveSimpleVo liveDetail = GsonUtils.fromJson2(content, LiveSimpleVo.class);
        LiveEntry.enterByState(owner.getContext(), liveDetail);

    }

    @Override
    public void onFailure(int code, String msg) {
        // The failure path uses a separate hide method from the success path.
        owner.hideLiveLoadingAfterFailure();
        owner.showError(msg);
    }
}
