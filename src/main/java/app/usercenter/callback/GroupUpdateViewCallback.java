/*
 * Maps header bar taps in GroupUpdateActivity. Left closes the screen, right saves the selection,
 * and a title tap scrolls the group list to its bottom.
 */
package app.usercenter.callback;

import com.sylefen.saas_reconfiguration.modules.usercenter.activity.GroupUpdateActivity;

import app.ui.util.CommonUtils;
import app.ui.widget.HeaderBar;

public class GroupUpdateViewCallback extends HeaderBar.HeaderClickListener {
	public final GroupUpdateActivity activity;

	public GroupUpdateViewCallback(GroupUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		activity.finish();
	}

	@Override
	public void onRightClick() {
		// The base handler runs before the save, keeping whatever the default right-click behavior
		// is.
		super.onRightClick();
		GroupUpdateActivity.callSave(activity);
	}

	@Override
	public void onTitleClick() {
		super.onTitleClick();
		CommonUtils.scrollListToBottom(GroupUpdateActivity.getListView(activity));
	}
}
