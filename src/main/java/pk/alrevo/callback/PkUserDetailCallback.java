/*
 * Callback for the user detail request. It hides the progress dialog, then passes the raw detail
 * JSON to setUserDetail on success or the failure message to showDetailError on failure.
 */
package pk.alrevo.callback;

import com.sylefen.saas_reconfiguration.modules.pk.activity.PKUserInfoActivity;

import app.http.callbacks.HttpCallback;

public class PkUserDetailCallback extends HttpCallback {
    public final PKUserInfoActivity activity;

    public PkUserDetailCallback(PKUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String detailJson, int status, String message) {
        this.activity.dismissProgressDialog();
        PKUserInfoActivity.setUserDetail(this.activity, detailJson);
    }

    @Override
    public void onFailure(int status, String message) {
        this.activity.dismissProgressDialog();
        PKUserInfoActivity.showDetailError(this.activity, message);
    }
}
