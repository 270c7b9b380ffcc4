/*
 * Finishes a live-session lookup. It dismisses the loader, parses the reply into a live summary
 * and leaves the choice of screen to LiveEntry.enterByState, which gets the caller's context.
 */
package app.navigation;

import android.content.Context;

import com.sylefen.saas_reconfiguration.modules.live.bean.LiveSimpleVo;

import app.http.callbacks.HttpCallback;
import app.live.floatwindow.LiveEntry;
import app.ui.util.GsonUtils;
import app.util.MessageUtils;

public final class LiveCallback extends HttpCallback {
    public final Context context;

    public LiveCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(String response, int total, String params) {
        MessageUtils.dismissLoading();
        LiveSimpleVo live = GsonUtils.fromJsonOrEmpty(response, LiveSimpleVo.class);
        LiveEntry.enterByState(context, live);
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        // A failed lookup opens no screen, and only the server message is shown.
        MessageUtils.dismissLoading();
        MessageUtils.showToast(strMsg);
    }
}
