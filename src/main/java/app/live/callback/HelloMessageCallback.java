/*
 * Send callback for the heartbeat whose three hooks are all empty, so attaching, success and error
 * change neither the owner nor the chat list; the owner is kept but never read here.
 */
package app.live.callback;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * Result of sending the heartbeat (type 2) message, which is never shown; a failed heartbeat is
 * dropped and the next one is sent on schedule.
 */
public class HelloMessageCallback implements IRongCallback.ISendMessageCallback {
    public final LiveBaseActivity owner;

    public HelloMessageCallback(final LiveBaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onAttached(final Message message) {
    }

    /**
     * The error is dropped with no retry from this class.
     */
    @Override
    public void onError(final Message message, final RongIMClient.ErrorCode errorCode) {
    }

    @Override
    public void onSuccess(final Message message) {
    }
}
