/*
 * Handles the confirm dialog on the class info screen. Confirming shows loading and calls
 * ApiClient.quitClass for this class, and ProjectClassJoinRequestCallback handles the reply;
 * cancelling does nothing.
 */
package app.project.listener;

import app.dialog.ConfirmDialog;
import app.http.callbacks.ApiClient;

import com.sylefen.saas_reconfiguration.modules.project.activity.ProjectClassInfoActivity;

public class ProjectClassInfoActionListener implements ConfirmDialog.ConfirmCallback {
	public final ProjectClassInfoActivity activity;
	public ProjectClassInfoActionListener(ProjectClassInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSure() {
		activity.showLoading();
		ApiClient.quitClass(ProjectClassInfoActivity.getClassId(activity), new ProjectClassJoinRequestCallback(this));
	}
	
	@Override
	public void onCancel() {
		
	}
	
}
