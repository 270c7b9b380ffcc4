package app.live.callback;

import com.sylefen.saas_reconfiguration.modules.live.activity.LivePlayActivity;

import app.http.callbacks.HttpCallback;

/**
 * Shows an error when the chat request fails; success needs nothing.
 */
public class ChatErrorCallback extends HttpCallback {
    public final LivePlayExitListener2 listener;

    public ChatErrorCallback(LivePlayExitListener2 listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onFailure(final int errorCode, final String errorMessage) {
        // Reaches the activity through listener.task, so both must be set before a reply comes.
        LivePlayActivity.showPlayError(this.listener.task.activity, errorMessage);
    }

    @Override
    public void onSuccess(final String result, final int resultCode, final String message) {
    }
}
