/*
 * Handles the result of the avatar file upload started by AvatarPickResultCallback, reaching the
 * screen through that owner's activity.
 */
package app.usercenter.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.UserInfoActivity;

import app.upload.UploadListener;

public class AvatarUploadCallback implements UploadListener {
	public final AvatarPickResultCallback owner;

	public AvatarUploadCallback(AvatarPickResultCallback avatarPickResultCallback) {
		owner = avatarPickResultCallback;
	}
	
	@Override
	public void onProgress(long progress, long size) {
	}

	/**
	 * Success hands the uploaded file's reference to updateAvatar and leaves the progress dialog
	 * open.
	 */
	@Override
	public void onSuccess(String file) {
		UserInfoActivity.updateAvatar(owner.activity, file);
	}

	@Override
	public void onFailure(int code, String message) {
		owner.activity.dismissProgressDialog();
		// Appends "E1" to the generic failure text, so this failure reads differently from the
		// other avatar failures that use the same string.
		UserInfoActivity.showDialogMessage(owner.activity, owner.activity.getString(R.string.user_info_activity_002)
				+ "E1");
	}
}
