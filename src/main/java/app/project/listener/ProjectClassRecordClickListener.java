/*
 * Answers a tap on a class event record by showing a fixed prompt on the adapter's activity,
 * without using the tapped view or any event data.
 */
package app.project.listener;

import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.project.activity.ProjectClassActivity;

public class ProjectClassRecordClickListener implements View.OnClickListener {
	public final ProjectClassActivity.ClassEventAdapter callback;
	public ProjectClassRecordClickListener(ProjectClassActivity.ClassEventAdapter callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		ProjectClassActivity.showPrompt(callback.activity, callback.activity.getString(R.string.class_matter_activity_012));
	}

}
