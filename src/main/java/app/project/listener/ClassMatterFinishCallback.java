/*
 * Closes the class matter screen when the header bar's left button is clicked; no other header
 * click is overridden.
 */
package app.project.listener;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.project.activity.ClassMatterActivity;

public class ClassMatterFinishCallback extends HeaderBar.HeaderClickListener {
	public final ClassMatterActivity activity;
	public ClassMatterFinishCallback(ClassMatterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		activity.finish();
	}
	
}
