package app.signdialog;

import android.view.View;

/**
 * Cancel button: cancels the sign tip dialog if shouldDismissOnClick allows it, then calls
 * onCancel when a callback was given, whether or not the dialog closed.
 */
public class SignTipCancelListener implements View.OnClickListener {

    public final SignTipDialog dialog;

    public SignTipCancelListener(SignTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.shouldDismissOnClick()) {
            dialog.cancel();
        }
        if (SignTipDialog.getCallback(dialog) != null) {
            SignTipDialog.getCallback(dialog).onCancel();
        }
    }

}
