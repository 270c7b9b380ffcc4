/*
 * Handles the startup-config response after a code login. Success hands the result to
 * StartupConfigLoader and continues through PermissionDeniedCallback. Failure shows the message
 * and dismisses the progress dialog still showing from submitLogin.
 */
package app.login.password2;

import app.http.callbacks.HttpCallback;
import app.shortcut.StartupConfigLoader;

public class PermissionRequestCallback extends HttpCallback {

    public final CheckNumberLoginFragment fragment;

    public PermissionRequestCallback(CheckNumberLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result, int total, String msg) {
        StartupConfigLoader.loadStartupConfig(CheckNumberLoginFragment.getHostContext(this.fragment), result, false, new PermissionDeniedCallback(this));
    }

    @Override
    public void onFailure(int code, String msg) {
        CheckNumberLoginFragment.showRequestError(this.fragment, msg);
        CheckNumberLoginFragment.dismissLoading(this.fragment);
    }
}
