/*
 * Handles the reply to a request that clears the last-season and last-user data held in the
 * activity's index info. Success and failure end the same way. The loading indicator is dismissed,
 * both fields are set to null, the last-season layout is hidden and season info is rebound with
 * false. On failure, the error message is first shown as a warning toast.
 */
package pk.alrevo.callback;

import android.view.View;

import app.http.callbacks.HttpCallback;
import com.sylefen.saas_reconfiguration.modules.pk.activity.PKHomeActivity;

public class ClearInfoCallback extends HttpCallback {

    public final PKHomeActivity activity;

    public ClearInfoCallback(final PKHomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(final String responseText, final int urlTab, final String message) {
        this.activity.dismissLoading();
        PKHomeActivity.getIndexInfo(this.activity).setLastSeasonInfo(null);
        PKHomeActivity.getIndexInfo(this.activity).setLastUserInfo(null);
        PKHomeActivity.getLastRootLayout(this.activity).setVisibility(View.GONE);
        PKHomeActivity.bindSeasonInfo(this.activity, false);
    }

    @Override
    public void onFailure(final int errorCode, final String errorMessage) {
        this.activity.dismissLoading();
        PKHomeActivity.showWarningToast(this.activity, errorMessage);
        // The cleanup still runs after a failure, so the screen ends in the same state as after a
        // success.
        PKHomeActivity.getIndexInfo(this.activity).setLastSeasonInfo(null);
        PKHomeActivity.getIndexInfo(this.activity).setLastUserInfo(null);
        PKHomeActivity.getLastRootLayout(this.activity).setVisibility(View.GONE);
        PKHomeActivity.bindSeasonInfo(this.activity, false);
    }
}
