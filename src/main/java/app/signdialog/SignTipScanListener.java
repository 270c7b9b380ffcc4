package app.signdialog;

import android.view.View;

/**
 * Scan button: cancels the sign tip dialog if shouldDismissOnClick allows it, then calls
 * onScanSign when a callback was given, whether or not the dialog closed.
 */
public class SignTipScanListener implements View.OnClickListener {

    public final SignTipDialog dialog;

    public SignTipScanListener(SignTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.shouldDismissOnClick()) {
            dialog.cancel();
        }
        if (SignTipDialog.getCallback(dialog) != null) {
            SignTipDialog.getCallback(dialog).onScanSign();
        }
    }

}
