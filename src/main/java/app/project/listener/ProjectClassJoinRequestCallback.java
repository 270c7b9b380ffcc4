/*
 * Completes the quit request started by ProjectClassInfoActionListener. Success posts a
 * class-changed event and a class-removed event for this class id, then closes the info screen.
 * Failure keeps the screen open and shows a quit-failure message.
 */
package app.project.listener;

import app.ui.util.EventPoster;
import app.http.callbacks.HttpCallback;

import com.sylefen.saas_reconfiguration.modules.project.activity.ProjectClassInfoActivity;

public class ProjectClassJoinRequestCallback extends HttpCallback {
	public final ProjectClassInfoActionListener holder;
	public ProjectClassJoinRequestCallback(ProjectClassInfoActionListener holder) {
		this.holder = holder;
	}
	
	@Override
	public void onSuccess(String data, int code, String msg) {
		holder.activity.dismissProgressDialog();
		
		EventPoster.postClassChanged();
		EventPoster.postClassRemoved(ProjectClassInfoActivity.getClassId(holder.activity));
		holder.activity.finish();
	}
	
	@Override
	public void onFailure(int code, String error) {
		holder.activity.dismissProgressDialog();
		ProjectClassInfoActivity.showQuitFailure(holder.activity, error);
	}
}
