/*
 * Attached to the cancel button of CheckConfirmDialog. It closes the dialog when
 * shouldDismissOnClick allows, then passes the checkbox state to onSure if a callback is set.
 */
package app.dialog;

import android.view.View;
import android.widget.CheckBox;

/**
 * Check confirm dialog cancel button listener
 */
public class CheckConfirmSmallSureListener implements View.OnClickListener {
    public final CheckConfirmDialog dialog;
    public final CheckBox checkBox;

    public CheckConfirmSmallSureListener(CheckConfirmDialog dialog, CheckBox checkBox) {
        this.dialog = dialog;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        if (dialog.shouldDismissOnClick())
            dialog.cancel();
        if (CheckConfirmDialog.getCallback(dialog) != null) {
            CheckConfirmDialog.getCallback(dialog).onSure(checkBox.isChecked());
        }
    }
}
