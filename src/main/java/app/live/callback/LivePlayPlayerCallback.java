/*
 * Handles a token request for LivePlayActivity. On success the response text is stored as the
 * session token in UserPrefs and the activity is then notified. A network error shows the message.
 */
package app.live.callback;

import app.http.callbacks.JsonResponseCallback;
import app.preferences.UserPrefs;

import com.sylefen.saas_reconfiguration.modules.live.activity.LivePlayActivity;

public class LivePlayPlayerCallback extends JsonResponseCallback {
    public final LivePlayActivity activity;

    public LivePlayPlayerCallback(LivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessData(String rspData) {
        super.onSuccessData(rspData);
        // The token is saved before the activity is told, so the step that follows can read the
        // new value.
        UserPrefs.setSessionToken(rspData);
        LivePlayActivity.callOnTokenSaved(activity);
    }

    @Override
    public void showNetworkError(int errCode, String errMsg) {
        super.showNetworkError(errCode, errMsg);
        LivePlayActivity.callShowTokenError(activity, errMsg);
    }
}
