/*
 * Callback for the match review request. It hides the progress dialog first on both outcomes. It
 * then passes the raw response to showMatchResultFor on success, or the failure message to
 * showMatchResultOf on failure.
 */
package pk.alrevo.callback;

import com.sylefen.saas_reconfiguration.modules.pk.activity.PKReviewActivity;

import app.http.callbacks.HttpCallback;

public class PkReviewCallback extends HttpCallback {
    public final PKReviewActivity activity;

    public PkReviewCallback(PKReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String reviewJson, int status, String message) {
        this.activity.dismissProgressDialog();
        PKReviewActivity.showMatchResultFor(this.activity, reviewJson);
    }

    @Override
    public void onFailure(int status, String message) {
        this.activity.dismissProgressDialog();
        PKReviewActivity.showMatchResultOf(this.activity, message);
    }
}
