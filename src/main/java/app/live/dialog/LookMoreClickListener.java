/*
 * Calls the callback's onLookMore and then dismisses the dialog, which also cancels its countdown.
 */
package app.live.dialog;

import android.view.View;

public class LookMoreClickListener implements View.OnClickListener {
    public final AppointmentDialog dialog;

    public LookMoreClickListener(AppointmentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.callback.onLookMore();
        dialog.dismiss();
    }
}
