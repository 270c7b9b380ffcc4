/*
 * Applies the result of a follow request on LiveManageActivity. On success it shows a message,
 * marks the cached user detail as followed and switches the follow control to its followed look.
 * On a network error it passes the error text to the activity.
 */
package app.live.callback;

import android.view.View;

import app.http.callbacks.JsonResponseCallback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.live.activity.LiveManageActivity;

public class LiveManageFollowCallback extends JsonResponseCallback {
    public final LiveManageActivity activity;

    public LiveManageFollowCallback(LiveManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

    @Override
    public void onSuccessData(String rspData) {
        super.onSuccessData(rspData);
        LiveManageActivity.callShowFollowSuccess(activity, activity.getString(R.string.live_manage_activity_010));
        // Writes 1 as the followed value. LiveManageUnfollowCallback writes 0, so both callbacks
        // must keep to these two values.
        LiveManageActivity.getUserDetail(activity).setHadFollow(1);
        // A disabled button cannot send a second follow request.
        LiveManageActivity.getFollowButton(activity).setEnabled(false);
        LiveManageActivity.getFollowIcon(activity).setImageResource(R.drawable.live_icon_follow1);
        LiveManageActivity.getFollowText(activity).setText(activity.getString(R.string.live_manage_activity_008));
        LiveManageActivity.getFollowedTag(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetworkError(int errCode, String errMsg) {
        super.showNetworkError(errCode, errMsg);
        LiveManageActivity.callShowFollowFailure(activity, errMsg);
    }
}
