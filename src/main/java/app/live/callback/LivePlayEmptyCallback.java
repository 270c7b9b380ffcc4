/*
 * A response callback for LivePlayActivity that overrides nothing, so every response gets only the
 * base class handling.
 */
package app.live.callback;

import app.http.callbacks.JsonResponseCallback;

import com.sylefen.saas_reconfiguration.modules.live.activity.LivePlayActivity;

public class LivePlayEmptyCallback extends JsonResponseCallback {
    public final LivePlayActivity activity;

    public LivePlayEmptyCallback(LivePlayActivity activity) {
        this.activity = activity;
    }
}
