/*
 * Handles a reply whose success text goes to the activity's handleSubmitResult. On failure the
 * message is shown as a hint, the selected option id is set back to 0 and the started flag is
 * cleared. The option list is then redrawn so no option still shows as chosen.
 */
package pk.alrevo.callback;

import app.http.callbacks.HttpCallback;
import com.sylefen.saas_reconfiguration.modules.pk.activity.PKHomeActivity;

public class PkRefreshCallback extends HttpCallback {

    public final PKHomeActivity activity;

    public PkRefreshCallback(final PKHomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(final String responseText, final int urlTab, final String message) {
        PKHomeActivity.handleSubmitResult(this.activity, responseText);
    }

    @Override
    public void onFailure(final int errorCode, final String errorMessage) {
        PKHomeActivity.showToastHint(this.activity, errorMessage);
        PKHomeActivity.setSelectedOptionId(this.activity, 0L);
        PKHomeActivity.setMatchStarted(this.activity, false);
        // The adapter is notified after the reset, so the list redraws from the cleared state.
        PKHomeActivity.getOptionAdapter(this.activity).notifyDataSetChanged();
    }
}
