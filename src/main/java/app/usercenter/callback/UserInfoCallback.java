/*
 * Header handler for the user info screen whose left button finishes the activity; other header
 * buttons keep HeaderClickListener's behaviour.
 */
package app.usercenter.callback;

import com.sylefen.saas_reconfiguration.modules.usercenter.activity.UserInfoActivity;

import app.ui.widget.HeaderBar;

public class UserInfoCallback extends HeaderBar.HeaderClickListener {
	public final UserInfoActivity activity;

	public UserInfoCallback(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		activity.finish();
	}
}
