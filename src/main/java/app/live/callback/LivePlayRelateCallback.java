/*
 * Loads the related info for the live being played: success stores it and tells the play screen it
 * is ready, and failure hides the spinner, shows the message and closes the screen.
 */
package app.live.callback;

import com.sylefen.saas_reconfiguration.modules.live.activity.LivePlayActivity;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveRelateVo;

import org.json.JSONObject;

import app.http.callbacks.JsonResponseCallback;
import app.ui.util.GsonUtils;

public class LivePlayRelateCallback extends JsonResponseCallback {

	public LivePlayRelateCallback(LivePlayActivity LivePlayActivity) {
		activity = LivePlayActivity;
	}

	public final LivePlayActivity	activity;

	@Override
	public void onSuccess(JSONObject response) {
		super.onSuccess(response);
		// Stored before callOnRelateLoaded runs, so the screen can read it there.
		LivePlayActivity.callSetRelateInfo(activity, GsonUtils.fromJson2(response.toString(), LiveRelateVo.class));
		LivePlayActivity.callOnRelateLoaded(activity);
	}

	@Override
	public void onFailure(int errorCode, String msg) {
		super.onFailure(errorCode, msg);
		activity.dismissLoading();
		LivePlayActivity.callShowRelateFailure(activity, msg);
		// Without the related info the play screen cannot go on, so it closes.
		activity.finish();
	}
}
