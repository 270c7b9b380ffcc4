/*
 * Handles the reservation-state request on the live page. Success passes a fixed string to
 * callShowReserveFailure and, when the live detail is loaded, sets hadReservation to 0 and
 * refreshes the reserve state. Failure passes the server message to callShowEnterFailure, and
 * onFinish closes the progress dialog in both cases.
 */
package app.live.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.live.activity.LiveShowActivity;

import app.http.callbacks.JsonResponseCallback;

/**
 * 
 * 预约状态回调 
 * 
 */
public class LiveShowCallback2 extends JsonResponseCallback {

    public final LiveShowActivity activity;

    public LiveShowCallback2(LiveShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.dismissProgressDialog();
    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        LiveShowActivity.callShowReserveFailure(activity, activity.getString(R.string.live_show_activity_025));
        // When the detail has not been loaded, only the message is shown and no state is changed.
        if (LiveShowActivity.getLiveDetail(activity) != null) {
            LiveShowActivity.getLiveDetail(activity).setHadReservation(0);
            LiveShowActivity.callRefreshReserveState(activity);
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        super.onFailure(errorCode, errorMsg);
        LiveShowActivity.callShowEnterFailure(activity, errorMsg);
    }

}
