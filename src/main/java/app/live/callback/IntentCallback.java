/*
 * Confirmation-dialog handler that launches a prepared intent from the given context when the user
 * confirms; cancelling does nothing.
 */
package app.live.callback;

import android.content.Context;
import android.content.Intent;

import app.dialog.ConfirmDialog;

public final class IntentCallback implements ConfirmDialog.ConfirmCallback {
    public final Context context;
    public final Intent intent;

    public IntentCallback(final Context context, final Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onSure() {
        // The intent is started exactly as the caller built it, with no flags added here.
        this.context.startActivity(this.intent);
    }
}
