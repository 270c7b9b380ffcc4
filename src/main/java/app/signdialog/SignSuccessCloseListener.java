/*
 * Closes the sign-in success dialog with dismiss, skipping the shouldDismissOnClick check that the
 * confirm button uses.
 */
package app.signdialog;

import android.view.View;

public class SignSuccessCloseListener implements View.OnClickListener {

    public final SignSuccessDialog dialog;

    public SignSuccessCloseListener(SignSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}
