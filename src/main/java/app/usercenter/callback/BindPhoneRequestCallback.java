/*
 * Handles the reply to the verification-code request. Both outcomes close the progress dialog
 * first. Success then starts the countdown, while failure shows the message delivered with the
 * error.
 */
package app.usercenter.callback;

import app.http.callbacks.HttpCallback;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.BingingPhoneActivity;

public class BindPhoneRequestCallback extends HttpCallback {

    private final BingingPhoneActivity activity;

    public BindPhoneRequestCallback(final BingingPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final String t, final int totalPages, final String currentPage) {
        activity.dismissProgressDialog();

        BingingPhoneActivity.startCountdown(activity);
    }

    @Override
    public void onFailure(final int errorNo, final String strMsg) {
        // The dialog is closed on this path as well, so it is not left open whichever branch runs.
        activity.dismissProgressDialog();

        BingingPhoneActivity.showError(activity, strMsg);
    }

}
