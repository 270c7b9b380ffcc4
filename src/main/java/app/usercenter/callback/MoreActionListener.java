/*
 * Confirm callback for the more screen that reloads its data when the user agrees and does nothing
 * on cancel.
 */
package app.usercenter.callback;

import com.sylefen.saas_reconfiguration.modules.usercenter.activity.MoreActivity;

import app.dialog.ConfirmDialog;

public class MoreActionListener implements ConfirmDialog.ConfirmCallback {
	public final MoreActivity activity;

	public MoreActionListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSure() {
		MoreActivity.loadData(activity);
	}

	@Override
	public void onCancel2() {
	}
}
