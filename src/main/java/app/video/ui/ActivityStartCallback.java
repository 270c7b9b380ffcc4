/*
 * Confirm-dialog callback that starts the stored intent from the stored context when the user
 * confirms; cancelling does nothing.
 */
package app.video.ui;

import android.content.Context;
import android.content.Intent;

import app.dialog.ConfirmDialog;

public final class ActivityStartCallback implements ConfirmDialog.ConfirmCallback {

	public final Context context;

	public final Intent intent;

	public ActivityStartCallback(Context context, Intent intent) {
		this.context = context;
		this.intent = intent;
	}

	@Override
	public void onSure() {
		context.startActivity(intent);
	}

	@Override
	public void onCancel2() {
	}
}
