/*
 * Loads the current user's live detail into the list screen. Success stores it and failure shows
 * the message; onFinish tells the screen the request is over either way.
 */
package app.live.callback;

import com.sylefen.saas_reconfiguration.modules.live.activity.LiveListActivity;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveUserDetailVo;

import org.json.JSONObject;

import app.http.callbacks.JsonResponseCallback;
import app.ui.util.GsonUtils;

public class LiveListInfoCallback extends JsonResponseCallback {

	public LiveListInfoCallback(LiveListActivity LiveListActivity) {
		activity = LiveListActivity;
	}

	public final LiveListActivity	activity;

	@Override
	public void onSuccess(JSONObject response) {
		super.onSuccess(response);
		// A null or empty object stores nothing, so the detail keeps its old value, and
		// LiveListDetailCallback then shows the no-live message while it is null.
		if (response != null && response.length() > 0) {
			LiveListActivity.callSetUserDetail(activity, GsonUtils.fromJson2(response.toString(), LiveUserDetailVo.class));
		}
	}

	@Override
	public void onFailure(int errorCode, String msg) {
		super.onFailure(errorCode, msg);
		LiveListActivity.callShowUserDetailFailure(activity, msg);
	}

	@Override
	public void onFinish() {
		super.onFinish();
		LiveListActivity.callOnUserDetailFinish(activity);
	}
}
