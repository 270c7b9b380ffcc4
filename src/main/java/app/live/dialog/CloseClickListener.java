/*
 * Closes the appointment dialog on a tap; the dismiss listener then cancels its countdown.
 */
package app.live.dialog;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    public final AppointmentDialog dialog;

    public CloseClickListener(AppointmentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

    }
}
