/*
 * Handles the response that lists live sessions for LiveManageActivity. After closing the progress
 * dialog, it parses the list and opens a selection dialog, and picks from that dialog go through
 * LiveManageSelectListener. An empty list, a missing user detail or an error each show a message
 * instead.
 */
package app.live.callback;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.live.activity.LiveManageActivity;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveDetailVo;

import app.live.dialog.LiveListDialog;

import java.util.List;

public class LiveManageListCallback extends HttpCallback {
    public final LiveManageActivity activity;

    public LiveManageListCallback(LiveManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String rspData, int totalPages, String totalElements) {
        activity.dismissProgressDialog();
        // The response is parsed only once the user detail has loaded; otherwise rspData is
        // ignored.
        if (LiveManageActivity.getUserDetail(activity) != null) {
            List<LiveDetailVo> liveList = GsonUtils.fromJsonArray(rspData, LiveDetailVo[].class);
            if (!liveList.isEmpty()) {
                LiveListDialog dialog = new LiveListDialog(LiveManageActivity.getDialogContext(activity), liveList);
                // The listener receives this callback so it can reach the activity later, when an
                // item is picked.
                dialog.setSelectListener(new LiveManageSelectListener(this));
                dialog.show();
            } else {
                // The empty-list path and the missing-user path pass the same string resource.
                LiveManageActivity.callShowEmptyLiveList(activity, activity.getString(R.string.live_list_activity_003));
            }
        } else {
            LiveManageActivity.callShowMissingUser(activity, activity.getString(R.string.live_list_activity_003));
        }
    }

    @Override
    public void onError(int errCode, String errMsg) {
        activity.dismissProgressDialog();
        LiveManageActivity.callShowListFailure(activity, errMsg);
    }
}
