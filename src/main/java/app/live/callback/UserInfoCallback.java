/*
 * Loads one chat-room user's details. A non-empty JSON reply is parsed and shown, and an empty or
 * null reply shows a tip instead. A failure shows the error, and onFinish closes the progress
 * dialog.
 */
package app.live.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.live.activity.LivePlayActivity;
import com.sylefen.saas_reconfiguration.modules.live.bean.ChatRoomUserVo;

import app.ui.util.GsonUtils;
import app.http.callbacks.JsonResponseCallback;

import org.json.JSONObject;

public class UserInfoCallback extends JsonResponseCallback {
    public final LivePlayActivity activity;

    public UserInfoCallback(final LivePlayActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(final JSONObject result) {
        super.onSuccess(result);
        // An empty object counts as no data, the same as null, and gets the tip without any
        // parsing.
        if ((result != null) && (result.length() > 0)) {
            final ChatRoomUserVo data = GsonUtils.fromJson(result.toString(), ChatRoomUserVo.class);
            LivePlayActivity.showUserInfo(this.activity, data);
        } else {
            LivePlayActivity.showUserInfoTip(this.activity, this.activity.getString(R.string.live_play_activity_030));
        }
    }

    @Override
    public void onFailure(final int errorCode, final String errorMessage) {
        super.onFailure(errorCode, errorMessage);
        LivePlayActivity.showUserInfoError(this.activity, errorMessage);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        this.activity.dismissProgressDialog();
    }
}
