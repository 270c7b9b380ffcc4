/*
 * Request callback for the PK home screen that hides the progress dialog on both outcomes. On
 * success it ignores the response body and starts matching. On failure it shows the server message
 * as a toast.
 */
package pk.alrevo.callback;

import com.sylefen.saas_reconfiguration.modules.pk.activity.PKHomeActivity;

import app.http.callbacks.HttpCallback;

public class PkHomeErrorCallback extends HttpCallback {
    public final PKHomeActivity activity;

    public PkHomeErrorCallback(PKHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int status, String message) {
        this.activity.dismissProgressDialog();
        PKHomeActivity.startMatching(this.activity);
    }

    @Override
    public void onFailure(int status, String message) {
        this.activity.dismissProgressDialog();
        PKHomeActivity.showToastMessage(this.activity, message);
    }
}
