/*
 * Confirmation callback that starts the stored intent from the stored context when the user
 * confirms; cancelling does nothing.
 */
package app.live.callback;

import android.content.Context;
import android.content.Intent;

import app.dialog.ConfirmDialog.ConfirmCallback;

public final class ActivityStarter implements ConfirmCallback {

	public final Context context;
	public final Intent intent;
	
	public ActivityStarter(Context context, Intent intent) {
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
