/*
 * Refreshes the activity's user list from a JSON array reply and redraws whichever list is on
 * screen. Failures are reported, and onFinish closes the progress dialog and ends the
 * pull-to-refresh state.
 */
package app.live.callback;

import com.sylefen.saas_reconfiguration.modules.live.activity.LivePlayActivity;
import com.sylefen.saas_reconfiguration.modules.live.bean.ChatRoomUserVo;

import app.ui.util.GsonUtils;
import app.http.callbacks.JsonResponseCallback;

import java.util.List;

import org.json.JSONArray;

public class ChatRoomUserListCallback extends JsonResponseCallback {
    public final LivePlayActivity activity;

    public ChatRoomUserListCallback(final LivePlayActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(final JSONArray result) {
        super.onSuccess(result);
        // Clearing before the check means a null or empty array leaves the list empty rather than
        // holding the previous users.
        LivePlayActivity.getUserList(this.activity).clear();
        if ((result != null) && (result.length() > 0)) {
            final List<ChatRoomUserVo> data = GsonUtils.fromJsonArray(result.toString(),
                    ChatRoomUserVo[].class);
            LivePlayActivity.getUserList(this.activity).addAll(data);
        }

        // Only one adapter is notified, chosen by whether the user list is currently shown.
        if (LivePlayActivity.isUserListShown(this.activity)) {
            LivePlayActivity.getUserListAdapter(this.activity).notifyDataSetChanged();
        } else {
            LivePlayActivity.getFullListAdapter(this.activity).notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(final int errorCode, final String errorMessage) {
        super.onFailure(errorCode, errorMessage);
        LivePlayActivity.showUserListError(this.activity, errorMessage);
    }

    @Override
    public void onFinish() {
        // The cleanup sits in onFinish rather than in onSuccess or onFailure, so it is not tied to
        // one outcome.
        super.onFinish();
        this.activity.dismissProgressDialog();
        LivePlayActivity.finishUserListRefresh(this.activity);
    }
}
