/*
 * Result of the end-live request sent from LivePlayDialogListener2; success does nothing and a
 * failure shows its message on the play screen.
 */
package app.live.callback;

import com.sylefen.saas_reconfiguration.modules.live.activity.LivePlayActivity;

import app.http.callbacks.HttpCallback;

public class LivePlayErrorCallback3 extends HttpCallback {

	public LivePlayErrorCallback3(LivePlayDialogListener2 LivePlayDialogListener) {
		listener = LivePlayDialogListener;
	}

	public final LivePlayDialogListener2	listener;


	@Override
	public void onSuccess(String response, int errorCode, String msg) {}

	@Override
	public void onFailure(int errorCode, String msg) {
		LivePlayActivity.callShowEndLiveFailure(listener.task.activity, msg);
	}
}
