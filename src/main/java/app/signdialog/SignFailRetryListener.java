package app.signdialog;

import android.view.View;

/**
 * Retry button: cancels the failure dialog if shouldDismissOnClick allows it, then calls onRetry
 * when a callback was supplied; with no callback, the tap at most closes the dialog.
 */
public class SignFailRetryListener implements View.OnClickListener {

    public final SignFailDialog dialog;

    public SignFailRetryListener(SignFailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.shouldDismissOnClick()) {
            dialog.cancel();
        }
        if (SignFailDialog.getCallback(dialog) != null) {
            SignFailDialog.getCallback(dialog).onRetry();
        }
    }

}
