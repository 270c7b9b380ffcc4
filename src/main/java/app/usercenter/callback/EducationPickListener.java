/*
 * Sends the education chosen in the bottom menu to the server, with the user id from preferences
 * and the id of the option at the chosen index. EducationSelectCallback gets the same index so it
 * can update the screen.
 */
package app.usercenter.callback;

import com.sylefen.saas_reconfiguration.modules.usercenter.activity.UserInfoActivity;

import java.util.HashMap;
import java.util.Map;

import app.dialog.BottomMenuDialog;
import app.http.callbacks.ApiClient;
import app.preferences.UserPrefs;

public class EducationPickListener implements BottomMenuDialog.ItemClickCallback {
	public final UserInfoActivity activity;

	public EducationPickListener(UserInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(int index) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", UserPrefs.getUserId());
		// The menu index is used directly as a position in the education option list.
		params.put("educationId", UserInfoActivity.getEducationOptions(activity).get(index).getId() + "");
		
		ApiClient.updateEducation(params, new EducationSelectCallback(
				EducationPickListener.this, index));
	}
}
