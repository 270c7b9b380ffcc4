/*
 * Handles the string picker's cancel click by dismissing the dialog only when its dismiss-on-click
 * flag allows; no selection is reported.
 */
package app.dialog;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {

    public final StringPickerDialog dialog;

    public CancelClickListener(StringPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        if (this.dialog.shouldDismissOnClick()) {
            this.dialog.dismiss();
        }
    }
}
