/*
 * String reply callback that on success runs only the parent JsonResponseCallback handling. The
 * reply text is not read here, and failures use the inherited behaviour.
 */
package app.live.callback;

import com.sylefen.saas_reconfiguration.modules.live.activity.LivePlayActivity;

import app.http.callbacks.JsonResponseCallback;

public class LivePlaySimpleCallback extends JsonResponseCallback {
    public final LivePlayActivity activity;

    public LivePlaySimpleCallback(final LivePlayActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(final String result) {
        super.onSuccess(result);
    }
}
