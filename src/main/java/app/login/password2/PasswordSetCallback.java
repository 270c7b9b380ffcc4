/*
 * Validates the new password from the overdue dialog before asking the password fragment to reset
 * it. It reads the fragment, account and old password from the PasswordSubmitCallback that created
 * it.
 */
package app.login.password2;

import android.text.TextUtils;

import com.sylefen.manager_dhcx.R;

import app.login.password.PasswordOverdueDialog;

public class PasswordSetCallback implements PasswordOverdueDialog.PasswordSubmitCallback {

    public final PasswordSubmitCallback owner;

    public PasswordSetCallback(PasswordSubmitCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSubmit(String newPassword, String confirmed) {
        // The empty check comes before the match test, so an empty pair shows only the first
        // error.
        if (TextUtils.isEmpty(newPassword)) {
            LoginWithPasswordFragment fragment = this.owner.fragment;
            LoginWithPasswordFragment.showPasswordError(fragment, fragment.getString(R.string.login_with_password_fragment_004));
        } else if (!newPassword.equals(confirmed)) {
            LoginWithPasswordFragment fragment = this.owner.fragment;
            LoginWithPasswordFragment.showMismatchError(fragment, fragment.getString(R.string.login_with_password_fragment_005));
        } else {
            // The reset gets the account and old password from the failed login plus the new
            // password.
            LoginWithPasswordFragment.resetPassword(this.owner.fragment, this.owner.account, this.owner.password, newPassword);
        }
    }
}
