/*
 * Handles the countdown dialog's confirm click: it cancels the dialog when the dismiss-on-click
 * flag is set, then calls the callback's onConfirm if a callback exists.
 */
package app.dialog;

import android.view.View;

public class ConfirmClickListener implements View.OnClickListener {

    public final CountdownConfirmDialog dialog;

    public ConfirmClickListener(CountdownConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        if (this.dialog.shouldDismissOnClick()) {
            this.dialog.cancel();
        }

        if (CountdownConfirmDialog.getCallback(this.dialog) != null) {
            CountdownConfirmDialog.getCallback(this.dialog).onConfirm();
        }
    }

}
