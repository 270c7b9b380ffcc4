/*
 * Answers a permission request for picture selection. A grant continues through onPermissionReady,
 * a denial shows a toast, and the requesting stage needs no action.
 */
package app.picture.ui;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.picture.activity.PictureSelectActivity;

import app.permission.PermissionHelper;

/**
 * 权限申请回调
 */
public class PictureSelectPermissionCallback implements PermissionHelper.PermissionCallback {
	
	public final PictureSelectActivity activity;
	
	public PictureSelectPermissionCallback(PictureSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPermissionRequesting() {
		
	}

	@Override
	public void onPermissionGranted() {
		PictureSelectActivity.onPermissionReady(activity);
	}

	@Override
	public void onPermissionDenied() {
		// Uses message scho_permission_002, whereas PictureSelectStorageCallback shows
		// scho_permission_003.
		PictureSelectActivity.showToast(activity, R.string.scho_permission_002);
	}

}
