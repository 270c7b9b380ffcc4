/*
 * Reacts only to reselection on the comment screen's tabs by refreshing the fragment; switching to
 * another tab triggers nothing here.
 */
package app.usercenter.callback;

import com.sylefen.saas_reconfiguration.modules.usercenter.activity.MyCommentActivity;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

public class CommentTabListener implements V4_TabSelectorView_Second.OnTabSelectListener {
	public final MyCommentActivity activity;

	public CommentTabListener(MyCommentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTabSelected(int index) {
	}

	@Override
	public void onTabReselected(int index) {
		MyCommentActivity.refreshFragment(activity);
	}
}
