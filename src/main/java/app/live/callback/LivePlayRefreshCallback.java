/*
 * Result handler for the leave-live request that LivePlayDialogListener sends. Success is ignored,
 * and an error is shown through the activity held by that listener.
 */
package app.live.callback;

import app.http.callbacks.HttpCallback;

import com.sylefen.saas_reconfiguration.modules.live.activity.LivePlayActivity;

public class LivePlayRefreshCallback extends HttpCallback {
    public final LivePlayDialogListener owner;

    public LivePlayRefreshCallback(LivePlayDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String rspData, int totalPages, String totalElements) {

    }

    @Override
    public void onError(int errCode, String errMsg) {
        LivePlayActivity.callShowExitError(owner.activity, errMsg);
    }
}
