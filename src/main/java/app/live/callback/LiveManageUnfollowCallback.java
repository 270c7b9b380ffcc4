/*
 * Applies the result of an unfollow request on LiveManageActivity and mirrors the follow callback.
 * On success it shows a message, clears the followed flag on the cached user detail and restores
 * the unfollowed look of the follow control. Network errors get only the base class handling.
 */
package app.live.callback;

import android.view.View;

import app.http.callbacks.JsonResponseCallback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.live.activity.LiveManageActivity;

public class LiveManageUnfollowCallback extends JsonResponseCallback {
    public final LiveManageActivity activity;

    public LiveManageUnfollowCallback(LiveManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

    @Override
    public void onSuccessData(String rspData) {
        super.onSuccessData(rspData);
        LiveManageActivity.callShowUnfollowSuccess(activity, activity.getString(R.string.live_manage_activity_011));
        // 0 is the unfollowed value; LiveManageFollowCallback writes 1.
        LiveManageActivity.getUserDetail(activity).setHadFollow(0);
        // Re-enabling the button lets the user follow again from this screen.
        LiveManageActivity.getFollowButton(activity).setEnabled(true);
        LiveManageActivity.getFollowIcon(activity).setImageResource(R.drawable.live_icon_not_follow1);
        LiveManageActivity.getFollowText(activity).setText(activity.getString(R.string.live_manage_activity_012));
        // INVISIBLE keeps the tag's space in the layout, so nearby views do not shift when it
        // hides.
        LiveManageActivity.getFollowedTag(activity).setVisibility(View.INVISIBLE);
    }

    @Override
    public void showNetworkError(int errCode, String errMsg) {
        super.showNetworkError(errCode, errMsg);
    }
}
