/*
 * Waits on a permission request before entering a live: once it is granted it starts
 * LivePlayActivity for the stored live, and a denial is passed back to the list screen.
 */
package app.live.callback;

import com.sylefen.saas_reconfiguration.modules.live.activity.LiveListActivity;
import com.sylefen.saas_reconfiguration.modules.live.activity.LivePlayActivity;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveDetailVo;

import app.permission.PermissionHelper;

public class LiveListEnterListener implements PermissionHelper.PermissionCallback {

	public LiveListEnterListener(LiveListActivity LiveListActivity, LiveDetailVo liveDetailVo) {
		activity = LiveListActivity;
		vo = liveDetailVo;
	}

	public final LiveListActivity	activity;
	public final LiveDetailVo	vo;

	/**
	 * Playback starts only here, after the permission is granted; a request still in progress does
	 * nothing.
	 */
	@Override
	public void onPermissionGranted() {
		LivePlayActivity.startPlay(LiveListActivity.callGetContext(activity), vo);
	}

	@Override
	public void onPermissionRequesting() {}

	@Override
	public void onPermissionDenied() {
		LiveListActivity.callOnPermissionDenied(activity);
	}

}
