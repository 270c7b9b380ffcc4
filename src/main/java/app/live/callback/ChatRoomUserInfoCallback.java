/*
 * Parses the current user's chat-room profile from a JSON reply and records its user UUID on the
 * owner activity.
 */
package app.live.callback;

import com.sylefen.saas_reconfiguration.modules.live.bean.ChatRoomUserVo;

import app.ui.util.GsonUtils;
import app.http.callbacks.JsonResponseCallback;

import org.json.JSONObject;

public class ChatRoomUserInfoCallback extends JsonResponseCallback {
    public final LiveBaseActivity owner;

    public ChatRoomUserInfoCallback(final LiveBaseActivity owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onSuccess(final JSONObject result) {
        super.onSuccess(result);
        final ChatRoomUserVo user = GsonUtils.fromJson(result.toString(), ChatRoomUserVo.class);
        // When parsing yields null, myUuid keeps the value it had before.
        if (user != null) {
            this.owner.myUuid = user.getUserUuid();
        }
    }
}
