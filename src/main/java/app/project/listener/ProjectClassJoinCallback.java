/*
 * Handles the join-state answer for the class info screen. State "2" posts a class change and
 * opens the class page in place of this screen. Any other state is stored on the class info and
 * rebound, and "3" also shows the server message as a join failure.
 */
package app.project.listener;

import app.ui.util.CommonUtils;
import app.ui.util.EventPoster;
import app.http.callbacks.HttpCallback;

import com.sylefen.saas_reconfiguration.modules.project.activity.ProjectClassActivity;
import com.sylefen.saas_reconfiguration.modules.project.activity.ProjectClassInfoActivity;

public class ProjectClassJoinCallback extends HttpCallback {
	public final ProjectClassInfoActivity activity;
	public ProjectClassJoinCallback(ProjectClassInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(String data, int code, String msg) {
		activity.dismissProgressDialog();
		if(CommonUtils.equalsNullSafe("2", data)) {
			// state "2": open the class page directly
			EventPoster.postClassChanged();
			ProjectClassActivity.start(ProjectClassInfoActivity.getContext(activity), ProjectClassInfoActivity.getClassId(activity), ProjectClassInfoActivity.getClassInfo(activity).getName());
			activity.finish();
			
		} else {
			if(CommonUtils.equalsNullSafe("3", data))
				ProjectClassInfoActivity.showJoinFailure(activity, msg);
			
			// The data must parse as an integer here: for example, "1" is stored as 1 and the info
			// view is rebound.
			ProjectClassInfoActivity.getClassInfo(activity).setJoinState(Integer.parseInt(data));
			ProjectClassInfoActivity.bindClassInfo(activity);
		}
	}
	
	@Override
	public void onFailure(int code, String error) {
		activity.dismissProgressDialog();
		ProjectClassInfoActivity.showRejectFailure(activity, error);
	}
	
}
