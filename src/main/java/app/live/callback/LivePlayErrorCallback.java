/*
 * Handles a check request for LivePlayActivity. Success closes the progress dialog and runs the
 * check-passed step on the UI thread. A network error shows the message and finishes the activity.
 */
package app.live.callback;

import app.http.callbacks.JsonResponseCallback;

import com.sylefen.saas_reconfiguration.modules.live.activity.LivePlayActivity;

public class LivePlayErrorCallback extends JsonResponseCallback {
    public final LivePlayActivity activity;

    public LivePlayErrorCallback(LivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessData(String rspData) {
        super.onSuccessData(rspData);
        activity.dismissProgressDialog();
        // runOnUiThread runs the step at once when called on the UI thread and otherwise posts it
        // there.
        activity.runOnUiThread(new LivePlayDelayRunnable(this));
    }

    @Override
    public void showNetworkError(int errCode, String errMsg) {
        super.showNetworkError(errCode, errMsg);
        activity.dismissProgressDialog();
        LivePlayActivity.callShowCheckError(activity, errMsg);
        activity.finish();
    }
}
