/*
 * Header bar handler for the live list screen: the left button closes the screen and a title tap
 * hides the keyboard for its list view.
 */
package app.live.callback;

import com.sylefen.saas_reconfiguration.modules.live.activity.LiveListActivity;

import app.ui.util.CommonUtils;
import app.ui.widget.HeaderBar;

public class LiveListBackListener extends HeaderBar.HeaderClickListener {

	public LiveListBackListener(LiveListActivity LiveListActivity) {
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
}
