/*
 * Links the editor done action on the password form to the fragment's callLogin, so pressing done
 * on the keyboard starts a login.
 */
package app.login.password2;

import app.ui.util.EditorActionHelper;

public class PasswordLoginCallback implements EditorActionHelper.ActionCallback {

    public final LoginWithPasswordFragment fragment;

    public PasswordLoginCallback(LoginWithPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        LoginWithPasswordFragment.callLogin(this.fragment);
    }
}
