package app.signdialog;

import android.view.View;

/**
 * Confirm button: cancels the success dialog only when shouldDismissOnClick allows it; no callback
 * or navigation follows.
 */
public class SignSuccessSureListener implements View.OnClickListener {

    public final SignSuccessDialog dialog;

    public SignSuccessSureListener(SignSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.shouldDismissOnClick()) {
            dialog.cancel();
        }
    }

}
