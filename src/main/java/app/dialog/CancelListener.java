/*
 * Runs when the countdown confirm dialog is cancelled and disposes its countdown subscription if
 * one exists, so no further ticks reach the dialog.
 */
package app.dialog;

import android.content.DialogInterface;

public class CancelListener implements DialogInterface.OnCancelListener {

    public final CountdownConfirmDialog dialog;

    public CancelListener(CountdownConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

        if (CountdownConfirmDialog.getCountdownSubscription(this.dialog) != null) {
            CountdownConfirmDialog.getCountdownSubscription(this.dialog).dispose();
        }
    }
}
