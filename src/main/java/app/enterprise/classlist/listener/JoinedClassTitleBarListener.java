/*
 * Handles the joined-class header. Back closes the screen, and tapping the title passes the list
 * to CommonUtils.scrollListToBottom.
 */
package app.enterprise.classlist.listener;

import app.ui.util.CommonUtils;
import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.JoinedClassListActivity;

public class JoinedClassTitleBarListener extends HeaderBar.HeaderClickListener {
	public final JoinedClassListActivity activity;

	public JoinedClassTitleBarListener(JoinedClassListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		activity.finish();
	}

	@Override
	public void onTitleClick() {
		super.onTitleClick();
		CommonUtils.scrollListToBottom(JoinedClassListActivity.getListView(activity));
	}
}
