/*
 * Turns each click on the show-password area into one call to the dialog's
 * refreshPasswordVisibility, which flips the masked state.
 */
package app.login.password;

import android.view.View;

public class ToggleVisibilityListener implements View.OnClickListener {

    public final PasswordOverdueDialog dialog;

    public ToggleVisibilityListener(PasswordOverdueDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        PasswordOverdueDialog.toggleVisibility(this.dialog);
    }
}
