/*
 * Handles both confirm buttons of ConfirmDialog. It closes the dialog if shouldDismissOnClick
 * allows, then calls onSure on the callback when one is set.
 */
package app.dialog;

import android.view.View;

/**
 * 2x button dialog sure listener
 */
public class ConfirmSureListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    public ConfirmSureListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.shouldDismissOnClick())
            dialog.cancel();
        if (ConfirmDialog.getCallback(dialog) != null) {
            ConfirmDialog.getCallback(dialog).onSure();
        }
    }
}
