/*
 * Header bar handler for the live list screen: left closes it, a title tap hides the keyboard, and
 * the right button asks for the live details.
 */
package app.live.callback;

import com.sylefen.saas_reconfiguration.modules.live.activity.LiveListActivity;

import app.ui.util.CommonUtils;
import app.ui.widget.HeaderBar;

public class LiveListDialogListener extends HeaderBar.HeaderClickListener {

	public LiveListDialogListener(LiveListActivity LiveListActivity) {
		activity = LiveListActivity;
	}

	public final LiveListActivity	activity;


	@Override
	public void onLeftClick() {
		activity.finish();
	}

	@Override
	public void onTitleClick() {
		super.onTitleClick();
		CommonUtils.hideKeyboard(LiveListActivity.callGetListView(activity));
	}

	@Override
	public void onRightClick() {
		super.onRightClick();
		// Starts the request whose result LiveListDetailCallback turns into the live picker
		// dialog.
		LiveListActivity.callQueryLiveDetails(activity);
	}

}
