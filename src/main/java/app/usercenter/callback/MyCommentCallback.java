/*
 * Header handler for the comment screen. Left finishes it, and a title tap runs the base handler
 * and then refreshes the fragment, the same as reselecting a tab.
 */
package app.usercenter.callback;

import com.sylefen.saas_reconfiguration.modules.usercenter.activity.MyCommentActivity;

import app.ui.widget.HeaderBar;

public class MyCommentCallback extends HeaderBar.HeaderClickListener {
	public final MyCommentActivity activity;

	public MyCommentCallback(MyCommentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLeftClick() {
		activity.finish();
	}
	
	@Override
	public void onTitleClick() {
		super.onTitleClick();
		MyCommentActivity.refreshFragment(activity);
	}	
}
