/*
 * Handles the join-chat-room result. On success it registers the owner as the message receiver,
 * starts the heartbeat if already joined, and fetches the room state. On error it shows a join
 * failure with the SDK's message.
 */
package app.live.callback;

import com.sylefen.manager_dhcx.R;

import io.rong.imlib.RongIMClient;

public class RongOperationCallback extends RongIMClient.OperationCallback {
    public final LiveBaseActivity owner;

    public RongOperationCallback(final LiveBaseActivity owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onError(final RongIMClient.ErrorCode errorCode) {
        LiveBaseActivity.callShowJoinFailure(this.owner,
                this.owner.getString(R.string.live_basic_activity_004, errorCode.getMessage()));
    }

    @Override
    public void onSuccess() {
        // The receiver is registered before the room state is fetched.
        RongIMClient.setOnReceiveMessageListener(this.owner);
        if (this.owner.hasJoined) {
            this.owner.scheduleHeartbeat();
        }
        LiveBaseActivity.callFetchRoomState(this.owner);
    }
}
