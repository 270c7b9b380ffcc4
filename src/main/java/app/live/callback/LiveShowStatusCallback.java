/*
 * Checks the live status once for LiveShowActivity, without the begin-time guard that
 * LiveShowStateCallback uses. State 2 with a play URL stores the URL and starts playback, and
 * state 2 without one shows an info string. Any other state, or a null parse result, shows the
 * ended state. A network error shows a join failure, marks the error as shown and shows the
 * message.
 */
package app.live.callback;

import android.text.TextUtils;

import app.http.callbacks.JsonResponseCallback;
import app.ui.util.GsonUtils;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.live.activity.LiveShowActivity;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveStateVo;

import org.json.JSONObject;

public class LiveShowStatusCallback extends JsonResponseCallback {
    public final LiveShowActivity activity;

    public LiveShowStatusCallback(LiveShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessObject(JSONObject rspObj) {
        super.onSuccessObject(rspObj);
        LiveStateVo stateVo = GsonUtils.fromJson2(rspObj.toString(), LiveStateVo.class);
        if (stateVo != null) {
            // The state is copied only when a live detail has been loaded, and the task list is
            // then refreshed to show it.
            if (LiveShowActivity.getLiveDetail(activity) != null) {
                LiveShowActivity.getLiveDetail(activity).setState(stateVo.getState());
                LiveShowActivity.getTaskAdapter(activity).notifyDataSetChanged();
            }
            if (stateVo.getState() == 2) {
                if (!TextUtils.isEmpty(stateVo.getPlayUrl())) {
                    LiveShowActivity.setPlayUrl(activity, stateVo.getPlayUrl());
                    LiveShowActivity.callStartPlayback(activity);
                } else {
                    LiveShowActivity.callShowInfo(activity, activity.getString(R.string.live_show_activity_020));
                }
            } else {
                LiveShowActivity.callShowEndedState(activity);
            }
        } else {
            LiveShowActivity.callShowEndedState(activity);
        }
    }

    @Override
    public void showNetworkError(int errCode, String errMsg) {
        super.showNetworkError(errCode, errMsg);
        LiveShowActivity.callShowJoinFailure(activity, errMsg);
        // The error-shown flag is set between the two messages; LiveShowResetCallback sets it back
        // to false.
        LiveShowActivity.setErrorShown(activity, true);
        LiveShowActivity.callShowErrorMessage(activity, errMsg);
    }
}
