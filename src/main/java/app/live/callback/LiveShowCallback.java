/*
 * Handles the result of a reservation request from the live show screen. On success it shows the
 * live_show_activity_024 text and marks the live as reserved so the button updates; failures show
 * the server's message, and onFinish hides the spinner either way.
 */
package app.live.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.live.activity.LiveShowActivity;

import app.http.callbacks.JsonResponseCallback;

public class LiveShowCallback extends JsonResponseCallback {

	public LiveShowCallback(LiveShowActivity LiveShowActivity) {
		activity = LiveShowActivity;
	}

	public final LiveShowActivity	activity;

	@Override
	public void onFinish() {
		super.onFinish();
		activity.dismissLoading();
	}

	@Override
	public void onReservationSuccess(String msg) {
		super.onReservationSuccess(msg);
		LiveShowActivity.callShowPermissionFailure(activity, activity.getString(R.string.live_show_activity_024));
		// With no loaded detail, only the text is shown and no button state changes.
		if (LiveShowActivity.getLiveDetail(activity) != null) {
			// Marks the local copy as reserved so the button matches without reloading the detail.
			LiveShowActivity.getLiveDetail(activity).setHadReservation(1);//刷新观众点击预约时的按钮状态
			LiveShowActivity.callRefreshReserveState(activity);
		}
	}

	@Override
	public void onFailure(int errorCode, String msg) {
		super.onFailure(errorCode, msg);
		LiveShowActivity.callShowOrgFailure(activity, msg);
	}
}
