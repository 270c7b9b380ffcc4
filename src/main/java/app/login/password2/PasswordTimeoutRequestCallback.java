/*
 * Handles the module-config response of the password flow. Success applies the configs and
 * continues through PasswordTimeoutCallback once they are loaded, and failure shows the message
 * and calls resetTimeout.
 */
package app.login.password2;

import app.http.callbacks.HttpCallback;
import app.shortcut.ModuleConfigPrefs;

public class PasswordTimeoutRequestCallback extends HttpCallback {

    public final LoginWithPasswordFragment fragment;

    public PasswordTimeoutRequestCallback(LoginWithPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result, int total, String msg) {
        ModuleConfigPrefs.applyModuleConfigs(result, new PasswordTimeoutCallback(this));
    }

    @Override
    public void onFailure(int code, String msg) {
        LoginWithPasswordFragment.showTimeoutError(this.fragment, msg);
        LoginWithPasswordFragment.resetTimeout(this.fragment);
    }
}
