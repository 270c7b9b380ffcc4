/*
 * Applies a certification photo once the server accepts its URL. It closes the progress dialog,
 * shows a toast, posts the URL as an event, shows the photo view with the image, hides the tip
 * layout and stores the URL in the cached user info.
 */
package app.usercenter.callback;

import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.UserInfoActivity;

import app.http.callbacks.HttpCallback;
import app.ui.util.EventPoster;
import app.ui.util.ImageLoader;

public class CertifyPhotoCallback extends HttpCallback {
	public final UserInfoActivity activity;
	public final String photoUrl;

	public CertifyPhotoCallback(UserInfoActivity activity, String photoUrl) {
		this.activity = activity;
		this.photoUrl = photoUrl;
	}

	@Override
	public void onSuccess(String t, int totalPages, String message) {
		activity.dismissProgressDialog();
		UserInfoActivity.showToast(activity, activity.getString(R.string.user_info_activity_004));
		EventPoster.post(photoUrl);
		// The photo view is made visible before loading and the tip layout is hidden after, which
		// swaps the empty-state hint for the image.
		UserInfoActivity.getIdPhotoImage(activity).setVisibility(View.VISIBLE);
		ImageLoader.loadPlaceholderImage(UserInfoActivity.getIdPhotoImage(activity), photoUrl);
		UserInfoActivity.getIdPhotoTipLayout(activity).setVisibility(View.GONE);
		// 更新缓存
		if (UserInfoActivity.getUserInfo(activity) != null) {
			// Skipped when no user info is cached, and the view still shows the new photo.
			UserInfoActivity.getUserInfo(activity).setCertifyPhoto(photoUrl);
			UserInfoActivity.invokeSaveUserInfo(activity, UserInfoActivity.getUserInfo(activity));
		}
	}

	@Override
	public void onFailure(int errCode, String errMessage) {
		activity.dismissProgressDialog();
		UserInfoActivity.showError(activity, errMessage);
	}
}
