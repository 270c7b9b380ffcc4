/*
 * Lets the done action on the verification code input run the same submitLogin path as the login
 * button, including its validation.
 */
package app.login.password2;

import app.ui.util.EditorActionHelper;

public class SubmitLoginCallback implements EditorActionHelper.ActionCallback {

    public final CheckNumberLoginFragment fragment;

    public SubmitLoginCallback(CheckNumberLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        CheckNumberLoginFragment.login(this.fragment);
    }
}
