/*
 * Handles the get-code request. Both outcomes dismiss the progress dialog. Success starts the
 * 60-second countdown on the code button, and failure shows the server message and leaves the
 * button enabled.
 */
package app.login.password2;

import app.http.callbacks.HttpCallback;

public class CodeSentCallback extends HttpCallback {

    public final CheckNumberLoginFragment fragment;

    public CodeSentCallback(CheckNumberLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result, int total, String msg) {
        CheckNumberLoginFragment.dismissProgress(this.fragment);
        CheckNumberLoginFragment.triggerCountdown(this.fragment);
    }

    @Override
    public void onFailure(int code, String msg) {
        CheckNumberLoginFragment.dismissDialog(this.fragment);
        CheckNumberLoginFragment.showCodeError(this.fragment, msg);
    }
}
