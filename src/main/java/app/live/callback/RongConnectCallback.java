/*
 * Handles the RongCloud connect result. Success joins the chat room, and an error shows a connect
 * failure with the SDK's message. An incorrect token reloads live info once before reporting
 * failure.
 */
package app.live.callback;

import com.sylefen.manager_dhcx.R;

import io.rong.imlib.RongIMClient;

public class RongConnectCallback extends RongIMClient.ConnectCallback {
    public final LiveBaseActivity owner;

    public RongConnectCallback(final LiveBaseActivity owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onError(final RongIMClient.ErrorCode errorCode) {
        LiveBaseActivity.callShowConnectFailure(this.owner,
                this.owner.getString(R.string.live_basic_activity_002, errorCode.getMessage()));
    }

    @Override
    public void onSuccess(final String userid) {
        LiveBaseActivity.callJoinChatRoom(this.owner);
    }

    @Override
    public void onTokenIncorrect() {
        // loaded acts as a one-retry flag. The first incorrect token reloads live info and sets
        // it; any later one shows the failure message.
        if (this.owner.loaded) {
            LiveBaseActivity.callShowConnectFailure(this.owner, this.owner.getString(R.string.live_basic_activity_001));
        } else {
            LiveBaseActivity.callLoadLiveInfo(this.owner);
            this.owner.loaded = true;
        }
    }
}
