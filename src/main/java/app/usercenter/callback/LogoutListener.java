/*
 * Logs out after confirmation by clearing the session and opening the login screen as the root of
 * a new task; cancelling does nothing.
 */
package app.usercenter.callback;

import android.content.Intent;

import com.sylefen.saas_reconfiguration.modules.base.SaasApplication;
import com.sylefen.saas_reconfiguration.modules.login.activity.LoginActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.UserInfoActivity;

import app.dialog.ConfirmDialog;

public class LogoutListener implements ConfirmDialog.ConfirmCallback {
	public final UserInfoActivity activity;

	public LogoutListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSure() {
		Intent intent = new Intent(activity, LoginActivity.class);
		// NEW_TASK with CLEAR_TASK removes every activity in the task, so pressing back cannot
		// return to screens of the logged-out user.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		SaasApplication.Session.clear();
		
		activity.startActivity(intent);
		activity.finish();
	}

	@Override
	public void onCancel2() {
	}
}
