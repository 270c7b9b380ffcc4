/*
 * Reports update-check outcomes on the more screen: no update shows a fixed message and an error
 * shows its text, while proceed and dismiss need no action here.
 */
package app.usercenter.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.MoreActivity;

import app.shortcut.UpdateManager;

public class MoreUploadCallback implements UpdateManager.UpdateCallback {
	public final MoreActivity activity;

	public MoreUploadCallback(MoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onNoUpdate() {
		MoreActivity.showMessage(activity, activity.getString(R.string.more_activity_005));
	}

	@Override
	public void onError(String message) {
		MoreActivity.showNotice(activity, message);
	}
	
	@Override
	public void onProceed() {
	}

	@Override
	public void onDismiss() {
	}
}
