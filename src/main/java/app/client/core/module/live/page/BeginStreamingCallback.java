/*
 * Handles the server's answer when the host starts pushing a live stream. The base class handles
 * the answer, and on failure the message is also shown on the live screen.
 */
package app.client.core.module.live.page;

import com.sylefen.saas_reconfiguration.modules.live.activity.LivePlayActivity;

import app.http.callbacks.JsonResponseCallback;

/**
 * Result of telling the server that the host starts pushing: the push itself goes on whatever the
 * answer; a refusal is shown to the host.
 */
public class BeginStreamingCallback extends JsonResponseCallback {
    public final LivePlayActivity activity;

    public BeginStreamingCallback(LivePlayActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String msg) {
        // The base class's failure handling runs first, and only then does the host see the
        // message.
        super.onFailure(code, msg);
        activity.showMessage(msg);
    }
}
