/*
 * Handles the dialog that asks the user to grant access in system settings. Confirming opens this
 * app's settings screen, cancelling does not, and both then close the picture select activity.
 */
package app.picture.ui;

import com.sylefen.saas_reconfiguration.function.picture.activity.PictureSelectActivity;

import app.dialog.ConfirmDialog;
import app.ui.util.CommonUtils;

/**
 * 前往设置授权的确认回调
 */
public class PictureSelectConfirmListener implements ConfirmDialog.ConfirmCallback {
	
	public final PictureSelectActivity activity;
	
	public PictureSelectConfirmListener(PictureSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSure() {
		CommonUtils.openAppSettings(PictureSelectActivity.getActivityContext(activity));
		activity.finish();
	}

	@Override
	public void onCancel2() {
		activity.finish();
	}

}
