/*
 * Forwards a follow tap to the appointment dialog's callback, which must not be null since it is
 * called without a check.
 */
package app.live.dialog;

import android.view.View;

public class FollowClickListener implements View.OnClickListener {
    public final AppointmentDialog dialog;

    public FollowClickListener(AppointmentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.callback.onFollow();
    }
}
