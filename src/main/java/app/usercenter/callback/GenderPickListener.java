/*
 * Maps the gender menu choice to a code and asks the screen to update it: index 0 sends 1 and
 * every other index sends 2, so index 1 also sends 2.
 */
package app.usercenter.callback;

import com.sylefen.saas_reconfiguration.modules.usercenter.activity.UserInfoActivity;

import app.dialog.BottomMenuDialog;

public class GenderPickListener implements BottomMenuDialog.ItemClickCallback {
	public final UserInfoActivity activity;

	public GenderPickListener(UserInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(int index) {
		UserInfoActivity.invokeUpdateGender(activity, index == 0 ? 1 : 2);
	}
}
