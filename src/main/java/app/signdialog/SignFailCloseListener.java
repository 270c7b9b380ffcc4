/*
 * Closes the sign-in failure dialog with dismiss, with no shouldDismissOnClick check and no
 * callback.
 */
package app.signdialog;

import android.view.View;

public class SignFailCloseListener implements View.OnClickListener {

    public final SignFailDialog dialog;

    public SignFailCloseListener(SignFailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}
