/*
 * First step of the share flow; the response body itself is the share id. An empty or null id ends
 * the flow with an error toast. Otherwise share info for the season is requested, and
 * PkShareCallback carries this callback and the id on to the next step.
 */
package pk.alrevo.callback;

import android.text.TextUtils;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.pk.activity.PKHomeActivity;

import app.http.callbacks.ApiClient;
import app.http.callbacks.HttpCallback;

public class PkShareRequestCallback extends HttpCallback {
    public final PKHomeActivity activity;

    public PkShareRequestCallback(PKHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String shareId, int status, String message) {
        if (TextUtils.isEmpty(shareId)) {
            this.activity.dismissProgressDialog();
            PKHomeActivity.showErrorToast(this.activity, this.activity.getString(R.string.share_utils_001));
            return;
        }

        // The progress dialog stays up here; PkShareCallback dismisses it when the second request
        // ends.
        ApiClient.getShareInfo(PKHomeActivity.getSeasonId(this.activity), new PkShareCallback(this, shareId));
    }

    @Override
    public void onFailure(int status, String message) {
        this.activity.dismissProgressDialog();
        PKHomeActivity.showPromptToast(this.activity, message);
    }
}
