/*
 * Sure handler for the exit dialog: it ends the live on the server, with ChatErrorCallback for the
 * result, sends the welcome chat text and closes the screen.
 */
package app.live.callback;

import app.dialog.ConfirmDialog;
import app.http.callbacks.ApiClient;

public class LivePlayExitListener2 implements ConfirmDialog.ConfirmCallback {

	public LivePlayExitListener2(LivePlayExitDialogTask LivePlayExitDialogTask) {
		task = LivePlayExitDialogTask;
	}

	public final LivePlayExitDialogTask	task;

	@Override
	public void onSure() {
		ApiClient.endLive(task.activity.liveId, new ChatErrorCallback(this));
		task.activity.sendWelcomeMessage();
		task.activity.finish();
	}

	@Override
	public void onCancel2() {}
}
