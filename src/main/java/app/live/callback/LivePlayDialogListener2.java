/*
 * Confirm handler for the end-live dialog: it asks the server to end the live, sends the welcome
 * chat text and closes the screen.
 */
package app.live.callback;

import app.dialog.ConfirmDialog;
import app.http.callbacks.ApiClient;

public class LivePlayDialogListener2 implements ConfirmDialog.ConfirmCallback {

	public LivePlayDialogListener2(LivePlayDialogTask LivePlayDialogTask) {
		task = LivePlayDialogTask;
	}

	public final LivePlayDialogTask	task;

	@Override
	public void onSure() {
		// Only a failure of this request is reported, through LivePlayErrorCallback3.
		ApiClient.endLive(task.activity.liveId, new LivePlayErrorCallback3(this));
		task.activity.sendWelcomeMessage();
		task.activity.finish();
	}

	@Override
	public void onCancel2() {}
}
