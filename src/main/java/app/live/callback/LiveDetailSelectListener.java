/*
 * Handles a pick in the live list dialog by passing the chosen live and the owning list screen,
 * reached through the detail callback that opened the dialog, to LiveListActivity.callEnterLive.
 */
package app.live.callback;

import com.sylefen.saas_reconfiguration.modules.live.activity.LiveListActivity;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveDetailVo;

import app.live.dialog.LiveListDialog;

public class LiveDetailSelectListener implements LiveListDialog.OnLiveSelectListener {

	public LiveDetailSelectListener(LiveListDetailCallback LiveListDetailCallback) {
		callback = LiveListDetailCallback;
	}

	public final LiveListDetailCallback	callback;

	@Override
	public void onLiveSelected(LiveDetailVo liveDetailVo, int position) {
		LiveListActivity.callEnterLive(callback.activity, liveDetailVo);
	}
}
