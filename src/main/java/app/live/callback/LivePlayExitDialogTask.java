/*
 * Shows a one-button confirm dialog on the play screen whose sure action, LivePlayExitListener2,
 * ends the live; the dialog is not stored on the activity, unlike in LivePlayDialogTask.
 */
package app.live.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.live.activity.LivePlayActivity;

import app.dialog.ConfirmDialog;

public class LivePlayExitDialogTask implements Runnable {

	public LivePlayExitDialogTask(LivePlayActivity LivePlayActivity) {
		activity = LivePlayActivity;
	}

	public final LivePlayActivity	activity;

	@Override
	public void run() {
		// The listener is passed to the constructor here rather than set afterwards.
		final ConfirmDialog confirmDialog = new ConfirmDialog(LivePlayActivity.callGetContext(activity), activity.getString(R.string.live_play_activity_008), activity.getString(R.string.live_play_activity_007), new LivePlayExitListener2(this));
		confirmDialog.setForceDismiss(true);
		confirmDialog.setOnlySure();
		confirmDialog.show();
	}

}
