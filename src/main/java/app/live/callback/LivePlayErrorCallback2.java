/*
 * JSON response callback that holds its activity but adds no behaviour of its own: onSuccess only
 * passes the result on to the parent class.
 */
package app.live.callback;

import com.sylefen.saas_reconfiguration.modules.live.activity.LivePlayActivity;

import app.http.callbacks.JsonResponseCallback;

/**
 * Result of reporting how long a page of the shown file stayed on screen: a statistic only, so
 * neither its answer nor a failure changes the live.
 */
public class LivePlayErrorCallback2 extends JsonResponseCallback {
    public final LivePlayActivity activity;

    public LivePlayErrorCallback2(final LivePlayActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(final String result) {
        // Only the parent's handling runs; the activity field is not touched here.
        super.onSuccess(result);
    }
}
