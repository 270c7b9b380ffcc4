/*
 * Handles the countdown dialog's dismiss click: it cancels the dialog when the dismiss-on-click
 * flag is set, then calls the callback's onDismiss, the same call made when the countdown runs
 * out.
 */
package app.dialog;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {

    public final CountdownConfirmDialog dialog;

    public DismissClickListener(CountdownConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        if (this.dialog.shouldDismissOnClick()) {
            this.dialog.cancel();
        }

        if (CountdownConfirmDialog.getCallback(this.dialog) != null) {
            CountdownConfirmDialog.getCallback(this.dialog).onDismiss();
        }
    }
}
