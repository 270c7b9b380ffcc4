/*
 * Receives the forget-password response. Both outcomes dismiss the progress dialog. Success opens
 * the reset-password screen and finishes this activity, and failure shows the server message as a
 * warning and leaves the form open.
 */
package app.login.callback;

import com.sylefen.saas_reconfiguration.modules.login.activity.ForgetPasswordActivity;
import com.sylefen.saas_reconfiguration.modules.login.activity.ResetPasswordActivity;

import app.http.callbacks.HttpCallback;

public class ResetPasswordCallback extends HttpCallback {

    public final ForgetPasswordActivity activity;

    public ResetPasswordCallback(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result, int total, String msg) {
        this.activity.dismissProgressDialog();
        // The phone number is read from the activity when the response arrives, not when the
        // request was sent.
        ResetPasswordActivity.startResetPassword(ForgetPasswordActivity.getHostContext(this.activity), ForgetPasswordActivity.getPhoneNumber(this.activity));
        this.activity.finish();
    }

    @Override
    public void onFailure(int code, String msg) {
        this.activity.dismissProgressDialog();
        ForgetPasswordActivity.showWarning(this.activity, msg);
    }
}
