/*
 * First step of loading the home user info. On success it ignores the response body and requests
 * user info for the season id, converted to a string, with PkHomeUserInfoCallback handling the
 * reply. On failure it hides the progress dialog, shows an alert toast and opens the home page.
 */
package pk.alrevo.callback;

import com.sylefen.saas_reconfiguration.modules.pk.activity.PKHomeActivity;

import app.http.callbacks.ApiClient;
import app.http.callbacks.HttpCallback;

public class PkUserInfoRequestCallback extends HttpCallback {
    public final PKHomeActivity activity;

    public PkUserInfoRequestCallback(PKHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int status, String message) {
        // The progress dialog stays open here; PkHomeUserInfoCallback dismisses it when the second
        // request ends.
        ApiClient.getUserInfo(String.valueOf(PKHomeActivity.getSeasonId(this.activity)), new PkHomeUserInfoCallback(this));
    }

    @Override
    public void onFailure(int status, String message) {
        activity.dismissProgressDialog();
        PKHomeActivity.showAlertToast(this.activity, message);
        PKHomeActivity.showHomePage(this.activity);
    }
}
