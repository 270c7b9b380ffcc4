/*
 * Handles a reply whose success text goes to the activity's handleMatchResult. On failure it calls
 * handleBack with true, dismisses the loading indicator and shows the error message as a tip
 * toast.
 */
package pk.alrevo.callback;

import app.http.callbacks.HttpCallback;
import com.sylefen.saas_reconfiguration.modules.pk.activity.PKHomeActivity;

public class SubmitCallback extends HttpCallback {

    public final PKHomeActivity activity;

    public SubmitCallback(final PKHomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(final String responseText, final int urlTab, final String message) {
        PKHomeActivity.handleMatchResult(this.activity, responseText);
    }

    @Override
    public void onFailure(final int errorCode, final String errorMessage) {
        // Going back runs before the loading indicator is dismissed and the message is shown.
        PKHomeActivity.handleBack(this.activity, true);
        this.activity.dismissLoading();
        PKHomeActivity.showTipToast(this.activity, errorMessage);
    }
}
