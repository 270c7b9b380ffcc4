/*
 * Fetches a chat-room user for LiveShowActivity. A non-empty JSON object is parsed into a
 * ChatRoomUserVo and shown, while a null or empty object shows a failure string. Network errors
 * show their message, and onFinish closes the progress dialog.
 */
package app.live.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.live.activity.LiveShowActivity;
import com.sylefen.saas_reconfiguration.modules.live.bean.ChatRoomUserVo;

import app.http.callbacks.JsonResponseCallback;
import app.ui.util.GsonUtils;

import org.json.JSONObject;

public class LiveShowChatUserCallback extends JsonResponseCallback {
    public final LiveShowActivity activity;

    public LiveShowChatUserCallback(LiveShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessObject(JSONObject rspObj) {
        super.onSuccessObject(rspObj);
        // A JSON object with no keys, such as {}, counts as no user, the same as null.
        if (rspObj != null && rspObj.length() > 0) {
            ChatRoomUserVo userVo = GsonUtils.fromJson2(rspObj.toString(), ChatRoomUserVo.class);
            LiveShowActivity.callShowChatUser(activity, userVo);
        } else {
            LiveShowActivity.callShowRoomFailure(activity, activity.getString(R.string.live_show_activity_023));
        }
    }

    @Override
    public void showNetworkError(int errCode, String errMsg) {
        super.showNetworkError(errCode, errMsg);
        LiveShowActivity.callShowNetworkFailure(activity, errMsg);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.dismissProgressDialog();
    }
}
