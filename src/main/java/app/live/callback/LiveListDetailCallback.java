/*
 * Handles the server's list of lives for a user: it parses the array and shows a LiveListDialog of
 * them, with LiveDetailSelectListener receiving the pick. With no user detail set, or an empty
 * array, it shows the live_list_activity_003 message instead, and failures show the server's
 * message.
 */
package app.live.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.live.activity.LiveListActivity;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveDetailVo;

import java.util.List;

import app.http.callbacks.HttpCallback;
import app.live.dialog.LiveListDialog;
import app.ui.util.GsonUtils;

public class LiveListDetailCallback extends HttpCallback {

	public LiveListDetailCallback(LiveListActivity LiveListActivity) {
		activity = LiveListActivity;
	}

	public final LiveListActivity	activity;

	@Override
	public void onSuccess(String response, int errorCode, String msg) {
		activity.dismissLoading();
		// User detail is set only by LiveListInfoCallback; without it the response is not parsed.
		if (LiveListActivity.callGetUserDetail(activity) != null) {
			final List<LiveDetailVo> orgLiveListVos = GsonUtils.fromJsonArray(response, LiveDetailVo[].class);
			// An empty array shows the same message as a missing user detail, but through
			// callShowEmptyLiveList.
			if (!orgLiveListVos.isEmpty()) {
				final LiveListDialog liveListDialog = new LiveListDialog(LiveListActivity.callGetDialogContext(activity), orgLiveListVos);
				liveListDialog.setSelectListener(new LiveDetailSelectListener(this));
				liveListDialog.show();//展示直播间列表
			} else {
				LiveListActivity.callShowEmptyLiveList(activity, activity.getString(R.string.live_list_activity_003));
			}
		} else {
			LiveListActivity.callShowNoLiveList(activity, activity.getString(R.string.live_list_activity_003));
		}
	}

	@Override
	public void onFailure(int errorCode, String msg) {
		activity.dismissLoading();
		LiveListActivity.callShowDetailFailure(activity, msg);
	}
}
