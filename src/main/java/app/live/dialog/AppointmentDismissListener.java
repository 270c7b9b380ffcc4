/*
 * Cancels the appointment dialog's countdown when the dialog is dismissed, so no further ticks
 * write to its views.
 */
package app.live.dialog;

import android.content.DialogInterface;

public class AppointmentDismissListener implements DialogInterface.OnDismissListener {
    public final AppointmentDialog dialog;

    public AppointmentDismissListener(AppointmentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        dialog.countdownTimer.cancel();
    }
}
