/*
 * Handles the startup-config response of the password login flow. Success passes the result to
 * StartupConfigLoader with the flag false and continues in PermissionDeniedPasswordCallback.
 * Failure shows the message and resets the login state.
 */
package app.login.password2;

import app.http.callbacks.HttpCallback;
import app.shortcut.StartupConfigLoader;

public class PasswordRequestCallback extends HttpCallback {

    public final LoginWithPasswordFragment fragment;

    public PasswordRequestCallback(LoginWithPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result, int total, String msg) {
        StartupConfigLoader.loadStartupConfig(LoginWithPasswordFragment.getHostContext(this.fragment), result, false, new PermissionDeniedPasswordCallback(this));
    }

    @Override
    public void onFailure(int code, String msg) {
        LoginWithPasswordFragment.showRequestError(this.fragment, msg);
        LoginWithPasswordFragment.resetLoginState(this.fragment);
    }
}
