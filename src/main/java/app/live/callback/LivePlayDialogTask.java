/*
 * Shows the end-of-live confirm dialog on the play screen. It cancels any dialog still stored
 * there, stores the new one so a later run can cancel it, and wires its sure button to
 * LivePlayDialogListener2.
 */
package app.live.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.live.activity.LivePlayActivity;

import app.dialog.ConfirmDialog;

public class LivePlayDialogTask implements Runnable {

	public LivePlayDialogTask(LivePlayActivity LivePlayActivity) {
		activity = LivePlayActivity;
	}

	public final LivePlayActivity	activity;

	@Override
	public void run() {
		// Cancelling the previous dialog keeps two of these dialogs from stacking when the task
		// runs again.
		if (LivePlayActivity.callGetConfirmDialog(activity) != null) {
			LivePlayActivity.callGetConfirmDialog(activity).cancel();
		}
		final String title = activity.getString(R.string.live_play_activity_007);
		final String content = activity.getString(R.string.live_play_activity_008);
		LivePlayActivity.callSetConfirmDialog(activity, new ConfirmDialog(LivePlayActivity.callGetDialogContext(activity), content, title, null));
		LivePlayActivity.callGetConfirmDialog(activity).setCallback(new LivePlayDialogListener2(this));
		LivePlayActivity.callGetConfirmDialog(activity).setForceDismiss(true);
		// Only the sure button is shown, so the dialog can end only through
		// LivePlayDialogListener2.onSure.
		LivePlayActivity.callGetConfirmDialog(activity).setOnlySure();
		LivePlayActivity.callGetConfirmDialog(activity).show();
	}
}
