/*
 * Response callback that only runs the base JsonResponseCallback success handling, for requests
 * whose result the live page does not use; the stored activity is never read.
 */
package app.live.callback;

import com.sylefen.saas_reconfiguration.modules.live.activity.LiveShowActivity;

import app.http.callbacks.JsonResponseCallback;

/**
 * 
 * 空白回调
 * 
 */
public class LiveShowEmptyCallback extends JsonResponseCallback {

    public final LiveShowActivity activity;

    public LiveShowEmptyCallback(LiveShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
    }

}
