/*
 * Handles the module-config response in the check-number flow. On success the configs are applied
 * and PermissionGrantedCallback then starts the advertisement check. Failure shows the message and
 * dismisses the progress dialog.
 */
package app.login.password2;

import app.http.callbacks.HttpCallback;
import app.shortcut.ModuleConfigPrefs;

public class SmsRequestCallback extends HttpCallback {

    public final CheckNumberLoginFragment fragment;

    public SmsRequestCallback(CheckNumberLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result, int total, String msg) {
        ModuleConfigPrefs.applyModuleConfigs(result, new PermissionGrantedCallback(this));
    }

    @Override
    public void onFailure(int code, String msg) {
        CheckNumberLoginFragment.showSendError(this.fragment, msg);
        CheckNumberLoginFragment.dismissWaiting(this.fragment);
    }
}
