/*
 * Callback whose onSuccess(String) defers entirely to the parent JsonResponseCallback. The string
 * is not examined here, and every other outcome keeps the inherited handling.
 */
package app.live.callback;

import com.sylefen.saas_reconfiguration.modules.live.activity.LivePlayActivity;

import app.http.callbacks.JsonResponseCallback;

public class LivePlayStringCallback extends JsonResponseCallback {
    public final LivePlayActivity activity;

    public LivePlayStringCallback(final LivePlayActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(final String result) {
        super.onSuccess(result);
    }
}
