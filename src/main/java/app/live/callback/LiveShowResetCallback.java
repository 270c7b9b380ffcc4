/*
 * Handles a reset request for LiveShowActivity. On success it stops the countdown and the player,
 * clears the stored live state, messages and dialogs, then shows loading and reloads the details.
 * Server and network errors show the same string, one as a toast and one as a warning.
 */
package app.live.callback;

import app.http.callbacks.JsonResponseCallback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.live.activity.LiveShowActivity;

public class LiveShowResetCallback extends JsonResponseCallback {
    public final LiveShowActivity activity;

    public LiveShowResetCallback(LiveShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showServerError(int errCode, String errMsg) {
        super.showServerError(errCode, errMsg);
        LiveShowActivity.callShowFailureToast(activity, activity.getString(R.string.live_show_activity_019));
    }

    @Override
    public void onSuccessData(String rspData) {
        super.onSuccessData(rspData);
        // The timer and the player are stopped before their references are set to null below,
        // because afterwards nothing could reach them.
        if (LiveShowActivity.getCountdownTimer(activity) != null) {
            LiveShowActivity.getCountdownTimer(activity).cancel();
        }
        if (LiveShowActivity.getLivePlayer(activity) != null) {
            LiveShowActivity.getLivePlayer(activity).release();
        }
        LiveShowActivity.setLiveDetail(activity, null);
        // A begin time of 0 is the value LiveShowStateCallback treats as not yet started, so state
        // polling can start playback again.
        LiveShowActivity.setBeginTime(activity, 0L);
        LiveShowActivity.setPlayUrl(activity, "");
        LiveShowActivity.setPlaying(activity, false);
        LiveShowActivity.setErrorShown(activity, false);
        LiveShowActivity.setCountdownTimer(activity, null);
        LiveShowActivity.setUserDialog(activity, null);
        LiveShowActivity.setReserveDialog(activity, null);
        LiveShowActivity.setRetryCount(activity, 0);
        activity.clearMessages();
        activity.showLoading();
        // The reload comes last, after every field has been reset, so the fresh details do not mix
        // with the old session's.
        LiveShowActivity.callLoadLiveDetail(activity);
    }

    @Override
    public void showNetworkError(int errCode, String errMsg) {
        super.showNetworkError(errCode, errMsg);
        LiveShowActivity.callShowWarning(activity, activity.getString(R.string.live_show_activity_019));
    }
}
