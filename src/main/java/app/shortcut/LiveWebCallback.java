/*
 * Completes the live-page request started by GenseeLiveShortcutListener. On success it opens
 * WebViewActivity with the response and owner.title; on failure it shows the error as a toast.
 */
package app.shortcut;

import app.http.callbacks.HttpCallback;
import app.util.MessageUtils;

import com.sylefen.saas_reconfiguration.function.h5.WebViewActivity;

/**
 * 直播请求回调
 */
public class LiveWebCallback extends HttpCallback {
    public final GenseeLiveShortcutListener owner;

    public LiveWebCallback(GenseeLiveShortcutListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String result, int flag, String message) {
        // The loading indicator is dismissed on both paths, balancing the showLoading call made
        // before the request.
        MessageUtils.dismissLoading();
        WebViewActivity.start(owner.context, result, owner.title);
    }

    @Override
    public void onFailure(int flag, String errMsg) {
        MessageUtils.dismissLoading();
        MessageUtils.showToast(errMsg);
    }

}
