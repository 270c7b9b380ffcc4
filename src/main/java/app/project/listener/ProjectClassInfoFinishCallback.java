/*
 * Closes the class info screen when the header bar's left button is clicked; other header clicks
 * keep the superclass behaviour.
 */
package app.project.listener;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.project.activity.ProjectClassInfoActivity;

public class ProjectClassInfoFinishCallback extends HeaderBar.HeaderClickListener {
	public final ProjectClassInfoActivity activity;
	public ProjectClassInfoFinishCallback(ProjectClassInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLeftClick() {
		activity.finish();
	}
}
