/*
 * Handles the request to enter a live room for LivePlayActivity. On success it notifies the
 * activity and starts playback. A network or server error closes the progress dialog and retries
 * entry once, guarded by the activity's retried flag; a second failure shows an error.
 */
package app.live.callback;

import app.http.callbacks.JsonResponseCallback;

import com.sylefen.saas_reconfiguration.modules.live.activity.LivePlayActivity;

public class LivePlayCallback extends JsonResponseCallback {
    public final LivePlayActivity activity;

    public LivePlayCallback(LivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessResponse(String rspData) {
        super.onSuccessResponse(rspData);
        LivePlayActivity.callOnRoomEntered(activity);
        activity.startPlay();
    }

    @Override
    public void showNetworkError(int errCode, String errMsg) {
        super.showNetworkError(errCode, errMsg);
        activity.dismissProgressDialog();
        // The flag is set before the retry, so a failing retry takes the else branch instead of
        // looping. Network and server errors share this one flag.
        if (!LivePlayActivity.isRetried(activity)) {
            LivePlayActivity.setRetried(activity, true);
            LivePlayActivity.callRetryEnter(activity);
        } else {
            LivePlayActivity.callShowEnterError(activity, errMsg);
        }
    }

    @Override
    public void showServerError(int errCode, String errMsg) {
        super.showServerError(errCode, errMsg);
        activity.dismissProgressDialog();
        if (!LivePlayActivity.isRetried(activity)) {
            LivePlayActivity.setRetried(activity, true);
            LivePlayActivity.callRetryEnter(activity);
        } else {
            LivePlayActivity.callShowEnterFailure(activity, errMsg);
        }
    }
}
