/*
 * Handles the check of whether the user may go live. A non-empty response is parsed into
 * LiveUserDetailVo, stored on the activity and shown; only state 3 goes on to load the live list.
 * Every other outcome (another state, an empty response or a failure) hides the list, ends the
 * refresh and closes the progress dialog here.
 */
package app.live.callback;

import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.live.activity.LiveManageActivity;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveUserDetailVo;

import app.ui.util.GsonUtils;
import app.http.callbacks.JsonResponseCallback;

import org.json.JSONObject;

/**
 * 
 * 查询用户是否可以直播
 * 
 */
public class LiveManageUserCallback extends JsonResponseCallback {

    public final LiveManageActivity activity;

    public LiveManageUserCallback(LiveManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJsonSuccess(JSONObject response) {
        super.onJsonSuccess(response);
        if (response != null && response.length() > 0) {
            LiveManageActivity.setUserDetail(activity, GsonUtils.fromJson2(response.toString(), LiveUserDetailVo.class));
            LiveManageActivity.showUserDetail(activity);
            // The return skips the teardown below and leaves the progress dialog open for the list
            // request, whose onFinish closes it.
            if (LiveManageActivity.getUserDetail(activity).getState() == 3) {
                LiveManageActivity.loadLiveList(activity);
                return;
            }
        } else {
            // An empty or missing response shows a fixed tip instead of the user detail.
            LiveManageActivity.showEmptyDetailTip(activity, activity.getString(R.string.live_manage_activity_004));
        }
        LiveManageActivity.getListView(activity).setVisibility(View.GONE);
        LiveManageActivity.finishRefresh(activity);
        activity.dismissProgressDialog();
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        super.onFailure(errorCode, errorMsg);
        LiveManageActivity.showDetailError(activity, errorMsg);
        LiveManageActivity.getListView(activity).setVisibility(View.GONE);
        LiveManageActivity.finishRefresh(activity);
        activity.dismissProgressDialog();
    }

    @Override
    public void onFinish() {
        // Adds nothing: teardown is done in the success and failure handlers, because a state-3
        // success must leave the progress dialog open.
        super.onFinish();
    }

}
