package app.login.password2;

import app.http.callbacks.HttpCallback;

/**
 * Result of the password reset. On success the new password is put in the field and login runs
 * again.
 */
public class PasswordErrorCallback extends HttpCallback {

    public final LoginWithPasswordFragment fragment;
    public final String newPassword;

    public PasswordErrorCallback(LoginWithPasswordFragment fragment, String newPassword) {
        this.fragment = fragment;
        this.newPassword = newPassword;
    }

    @Override
    public void onSuccess(String result, int total, String msg) {
        LoginWithPasswordFragment.dismissProgress(this.fragment);
        // Putting the new password in the field lets callLogin read it from there.
        LoginWithPasswordFragment.getPasswordEdit(this.fragment).setText(this.newPassword);
        // The password dialog may be null, so it is checked before the dialog is cancelled.
        if (LoginWithPasswordFragment.getPasswordDialog(this.fragment) != null) {
            LoginWithPasswordFragment.getPasswordDialog(this.fragment).cancel();
        }
        LoginWithPasswordFragment.callLogin(this.fragment);
    }

    @Override
    public void onFailure(int code, String msg) {
        LoginWithPasswordFragment.hideLoading(this.fragment);
        LoginWithPasswordFragment.showFailure(this.fragment, msg);
    }
}
