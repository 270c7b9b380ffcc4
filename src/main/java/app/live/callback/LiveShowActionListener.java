/*
 * Button handler for the appointment dialog on a live show screen: it toggles the reservation,
 * follows the host once, or opens the live list in place of this screen.
 */
package app.live.callback;

import android.content.Intent;

import com.sylefen.saas_reconfiguration.modules.live.activity.LiveListActivity;
import com.sylefen.saas_reconfiguration.modules.live.activity.LiveShowActivity;

import app.live.dialog.AppointmentDialog;

public class LiveShowActionListener implements AppointmentDialog.AppointmentCallback {

	public LiveShowActionListener(LiveShowActivity LiveShowActivity) {
		activity = LiveShowActivity;
	}

	public final LiveShowActivity	activity;

	@Override
	public void onReserve() {
		// One button both reserves and cancels, chosen by the current reservation state.
		if (LiveShowActivity.getLiveDetail(activity).isHadReservation()) {//已经预定，则取消预定
			LiveShowActivity.callCancelReservation(activity);
		} else {//未预定
			LiveShowActivity.callReserveLive(activity);
		}
	}

	@Override
	public void onFollow() {
		// When already following, the tap does nothing; nothing here unfollows.
		if (!LiveShowActivity.getLiveDetail(activity).isHadFollow()) {//未关注主播
			LiveShowActivity.callFollowLiveUser(activity);
		}
	}

	@Override
	public void onLookMore() {
		final Intent intent = new Intent(activity, LiveListActivity.class);
		activity.startActivity(intent);
		// Finishing after starting the list replaces this screen instead of stacking the list over
		// it.
		activity.finish();
	}
}
