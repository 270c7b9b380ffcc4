/*
 * Handles the result of sending a chat message. It sets the owner's reservation flag to true on
 * error and false on success, shows a failure message on error, and on success passes the sent
 * message to the incoming-message handler.
 */
package app.live.callback;

import com.sylefen.manager_dhcx.R;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

public class SendMessageCallback implements IRongCallback.ISendMessageCallback {
    public final LiveBaseActivity owner;

    public SendMessageCallback(final LiveBaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onAttached(final Message message) {
    }

    @Override
    public void onError(final Message message, final RongIMClient.ErrorCode errorCode) {
        LiveBaseActivity.callSetReservationFlag(this.owner, true);
        // Being forbidden in the chat room gets its own message; every other error code shows a
        // generic message that includes the SDK's error text.
        if (errorCode == RongIMClient.ErrorCode.FORBIDDEN_IN_CHATROOM) {
            LiveBaseActivity.callShowSendFailure(this.owner, this.owner.getString(R.string.live_basic_activity_006));
        } else {
            LiveBaseActivity.callShowSendFailure(this.owner,
                    this.owner.getString(R.string.live_basic_activity_007, errorCode.getMessage()));
        }
    }

    @Override
    public void onSuccess(final Message message) {
        LiveBaseActivity.callSetReservationFlag(this.owner, false);
        // Sending the sent message through the incoming handler lets one code path deal with both
        // sent and received messages.
        LiveBaseActivity.callHandleIncomingMessage(this.owner, message);
    }
}
