/*
 * Removes a user from the activity's user list once the server confirms, then redraws the visible
 * list. A failure shows an error, and onFinish closes the progress dialog and ends the refresh
 * state.
 */
package app.live.callback;

import com.sylefen.saas_reconfiguration.modules.live.activity.LivePlayActivity;

import app.http.callbacks.JsonResponseCallback;

import org.json.JSONObject;

public class UserRemoveCallback extends JsonResponseCallback {
    /**
     * The position is captured when the request is made. The list must keep the same order until
     * the reply arrives, or a different entry is removed.
     */
    public final int index;
    public final LivePlayActivity activity;

    public UserRemoveCallback(final LivePlayActivity activity, final int index) {
        super();
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onSuccess(final JSONObject result) {
        super.onSuccess(result);
        // Because index is an int, this is the position-based remove: an index of 2 drops the
        // third entry.
        LivePlayActivity.getUserList(this.activity).remove(this.index);
        if (LivePlayActivity.isUserListShown(this.activity)) {
            LivePlayActivity.getUserListAdapter(this.activity).notifyDataSetChanged();
        } else {
            LivePlayActivity.getFullListAdapter(this.activity).notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(final int errorCode, final String errorMessage) {
        super.onFailure(errorCode, errorMessage);
        LivePlayActivity.showRemoveError(this.activity, errorMessage);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        this.activity.dismissProgressDialog();
        LivePlayActivity.finishUserListRefresh(this.activity);
    }
}
