/*
 * Finishes an avatar change once the server accepts the new URL. It closes the progress dialog,
 * shows a success tip and loads the URL into the avatar view, then writes the URL into the cached
 * user info and saves that info again.
 */
package app.usercenter.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.UserInfoActivity;

import app.http.callbacks.HttpCallback;
import app.ui.util.ImageLoader;

public class AvatarSetCallback extends HttpCallback {
	public final UserInfoActivity activity;
	public final String avatarUrl;

	public AvatarSetCallback(UserInfoActivity activity, String avatarUrl) {
		this.activity = activity;
		this.avatarUrl = avatarUrl;
	}

	@Override
	public void onSuccess(String t, int totalPages, String message) {
		activity.dismissProgressDialog();
		UserInfoActivity.showTipMessage(activity, activity.getString(R.string.user_info_activity_004));
		
		ImageLoader.loadPlaceholderImage(UserInfoActivity.getAvatarImage(activity), avatarUrl);
		// User info may be null, and then only the view is updated and nothing is saved.
		if (UserInfoActivity.getUserInfo(activity) != null) {
			UserInfoActivity.getUserInfo(activity).setAvasterURL(avatarUrl);
			UserInfoActivity.invokeSaveUserInfo(activity, UserInfoActivity.getUserInfo(activity));
		}
	}

	@Override
	public void onFailure(int errCode, String errMessage) {
		activity.dismissProgressDialog();
		UserInfoActivity.showHint(activity, errMessage);
	}
}
