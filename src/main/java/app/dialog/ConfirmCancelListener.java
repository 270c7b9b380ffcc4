/*
 * Handles the cancel button of ConfirmDialog. It closes the dialog if shouldDismissOnClick allows,
 * then calls onCancel on the callback when one is set.
 */
package app.dialog;

import android.view.View;

/**
 * 2x button dialog cancel listener
 */
public class ConfirmCancelListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    public ConfirmCancelListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.shouldDismissOnClick())
            dialog.cancel();
        if (ConfirmDialog.getCallback(dialog) != null) {
            ConfirmDialog.getCallback(dialog).onCancel();
        }
    }
}
