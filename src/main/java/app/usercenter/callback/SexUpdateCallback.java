/*
 * Applies a confirmed gender change. It closes the progress dialog, shows a success message and
 * puts the display text in the sex view, then writes both the numeric code and the text into the
 * cached user info before saving it.
 */
package app.usercenter.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.UserInfoActivity;

import app.http.callbacks.HttpCallback;

public class SexUpdateCallback extends HttpCallback {
	public final UserInfoActivity activity;
	public final String gender;
	public final int sex;

	public SexUpdateCallback(UserInfoActivity activity, String gender, int sex) {
		this.activity = activity;
		this.gender = gender;
		this.sex = sex;
	}

	@Override
	public void onSuccess(String t, int totalPages, String message) {
		activity.dismissProgressDialog();
		UserInfoActivity.showSuccess(activity, activity.getString(R.string.user_info_activity_009));
		UserInfoActivity.getSexText(activity).setText(gender);
		// If no user info is cached, only the view changes.
		if (UserInfoActivity.getUserInfo(activity) != null) {
			UserInfoActivity.getUserInfo(activity).setSex(sex);
			UserInfoActivity.getUserInfo(activity).setGender(gender);
			UserInfoActivity.invokeSaveUserInfo(activity, UserInfoActivity.getUserInfo(activity));
		}
	}

	@Override
	public void onFailure(int errCode, String errMessage) {
		// On failure the old text stays on screen and the server's message is shown.
		activity.dismissProgressDialog();
		UserInfoActivity.showWarning(activity, errMessage);
	}
}
