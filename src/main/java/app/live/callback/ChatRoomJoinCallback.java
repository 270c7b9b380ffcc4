/*
 * Handles the chat token reply. A non-empty string is stored as the RongCloud token and starts the
 * chat connection; an empty reply or a failed request shows the live-info failure message.
 */
package app.live.callback;

import android.text.TextUtils;

import com.sylefen.manager_dhcx.R;

import app.preferences.UserPrefs;
import app.http.callbacks.JsonResponseCallback;

public class ChatRoomJoinCallback extends JsonResponseCallback {
    public final LiveBaseActivity owner;

    public ChatRoomJoinCallback(final LiveBaseActivity owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onSuccess(final String result) {
        super.onSuccess(result);
        if (TextUtils.isEmpty(result)) {
            LiveBaseActivity.callShowLiveInfoFailure(this.owner, this.owner.getString(R.string.live_basic_activity_003));
        } else {
            // The token is stored before connectChat runs, so it is already saved when the
            // connection starts.
            UserPrefs.setRongCloudToken(result);
            this.owner.connectChat();
        }
    }

    @Override
    public void onFailure(final int errorCode, final String errorMessage) {
        super.onFailure(errorCode, errorMessage);
        LiveBaseActivity.callShowLiveInfoFailure(this.owner, errorMessage);
    }
}
