/*
 * Follows the same flow as PictureSelectPermissionCallback and differs only in the denial message.
 * A grant continues through onPermissionReady, a denial shows a toast with scho_permission_003,
 * and the requesting stage does nothing.
 */
package app.picture.ui;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.picture.activity.PictureSelectActivity;

import app.permission.PermissionHelper;

/**
 * 权限申请回调
 */
public class PictureSelectStorageCallback implements PermissionHelper.PermissionCallback {
	
	public final PictureSelectActivity activity;

	public PictureSelectStorageCallback(PictureSelectActivity activity) {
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
		PictureSelectActivity.showToast(activity, R.string.scho_permission_003);
	}

}
