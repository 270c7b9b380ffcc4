/*
 * Applies a confirmed education change. The option at the stored position supplies the name for
 * the text view and the id and name for the cached user info, which is saved before a success
 * message is shown. Failure shows a fixed error text.
 */
package app.usercenter.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.UserInfoActivity;

import app.lib.core.net.request.response.ResponseCallback;

public class EducationSelectCallback extends ResponseCallback {
	public final EducationPickListener owner;
	public final int position;

	public EducationSelectCallback(EducationPickListener educationPickListener,
			int position) {
		owner = educationPickListener;
		this.position = position;
	}
	
	@Override
	public void onSuccess(String response) {
		super.onSuccess(response);
		// Options are read again from the activity at this point, so the position must still be
		// valid for the list held when the response arrives.
		UserInfoActivity.getEducationText(owner.activity).setText(
				UserInfoActivity.getEducationOptions(owner.activity).get(position).getName());
		if (UserInfoActivity.getUserInfo(owner.activity) != null) {
			UserInfoActivity.getUserInfo(owner.activity).setEducationId(
					UserInfoActivity.getEducationOptions(owner.activity).get(position).getId());
			UserInfoActivity.getUserInfo(owner.activity).setEducation(
					UserInfoActivity.getEducationOptions(owner.activity).get(position).getName());
			UserInfoActivity.invokeSaveUserInfo(owner.activity, UserInfoActivity.getUserInfo(owner.activity));
		}
		UserInfoActivity.showInfo(owner.activity, owner.activity.getString(R.string.user_info_activity_009));
	}
	
	@Override
	public void onFailure(int error, String msg) {
		super.onFailure(error, msg);
		UserInfoActivity.showAlert(owner.activity, owner.activity.getString(R.string.user_info_activity_010));
	}
}
