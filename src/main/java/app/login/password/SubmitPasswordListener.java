/*
 * Forwards a submit click on the password dialog to its callback, passing the text of the
 * new-password and confirm inputs as plain strings.
 */
package app.login.password;

import android.view.View;

public class SubmitPasswordListener implements View.OnClickListener {

    public final PasswordOverdueDialog dialog;

    public SubmitPasswordListener(PasswordOverdueDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // A null callback makes the click do nothing.
        if (PasswordOverdueDialog.getCallback(this.dialog) != null) {
            PasswordOverdueDialog.getCallback(this.dialog).onSubmit(PasswordOverdueDialog.getNewPasswordEdit(this.dialog).getText().toString(), PasswordOverdueDialog.getConfirmPasswordEdit(this.dialog).getText().toString());
        }
    }
}
