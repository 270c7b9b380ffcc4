/*
 * Send callback for the welcome message that holds the owning live screen. Only a successful send
 * has an effect; attaching and errors are ignored.
 */
package app.live.callback;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * Result of sending the welcome message: a sent welcome shows in the chat list like any message
 * of one's own; a failure is not shown.
 */
public class WelcomeMessageCallback implements IRongCallback.ISendMessageCallback {
    public final LiveBaseActivity owner;

    public WelcomeMessageCallback(final LiveBaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onAttached(final Message message) {
    }

    @Override
    public void onError(final Message message, final RongIMClient.ErrorCode errorCode) {
    }

    @Override
    public void onSuccess(final Message message) {
        // The sent message goes through the same handler as incoming messages, which is how it
        // reaches the chat list.
        LiveBaseActivity.callHandleIncomingMessage(this.owner, message);
    }
}
