/*
 * Applies the result of a follow request on LiveShowActivity. Success disables the follow layout
 * and switches its icon and text to the followed look. If the reservation dialog is open, it is
 * updated as well. Network errors show their message, and onFinish closes the progress dialog.
 */
package app.live.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.live.activity.LiveShowActivity;

import app.http.callbacks.JsonResponseCallback;

public class LiveShowFollowCallback extends JsonResponseCallback {
    public final LiveShowActivity activity;

    public LiveShowFollowCallback(LiveShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.dismissProgressDialog();
    }

    @Override
    public void onSuccessData(String rspData) {
        super.onSuccessData(rspData);
        LiveShowActivity.getFollowLayout(activity).setEnabled(false);
        LiveShowActivity.getFollowIcon(activity).setImageResource(R.drawable.live_icon_follow2);
        LiveShowActivity.getFollowText(activity).setText(activity.getString(R.string.live_show_activity_001));
        // The null and isShowing checks mean only a dialog that exists and is on screen is
        // updated; a closed dialog is left unchanged.
        if (LiveShowActivity.getReserveDialog(activity) != null && LiveShowActivity.getReserveDialog(activity).isShowing()) {
            LiveShowActivity.getReserveDialog(activity).setFollowState(true);
        }
    }

    @Override
    public void showNetworkError(int errCode, String errMsg) {
        super.showNetworkError(errCode, errMsg);
        LiveShowActivity.callShowDetailFailure(activity, errMsg);
    }
}
