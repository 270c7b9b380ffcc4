/*
 * Forwards a reserve tap to the callback; the dialog stays open, and its button text is left for
 * setReserveState to change.
 */
package app.live.dialog;

import android.view.View;

public class ReserveClickListener implements View.OnClickListener {
    public final AppointmentDialog dialog;

    public ReserveClickListener(AppointmentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.callback.onReserve();
    }
}
