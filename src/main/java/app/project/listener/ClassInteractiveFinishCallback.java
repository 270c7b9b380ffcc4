/*
 * Handles header bar clicks on the class interaction screen: the left button closes the screen,
 * and the right button opens its dialog after the superclass handling has run.
 */
package app.project.listener;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.project.activity.ClassInteractiveActivity;

public class ClassInteractiveFinishCallback extends HeaderBar.HeaderClickListener {
	public final ClassInteractiveActivity activity;
	public ClassInteractiveFinishCallback(ClassInteractiveActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLeftClick() {
		activity.finish();
	}
	
	@Override
	public void onRightClick() {
		super.onRightClick();
		ClassInteractiveActivity.openDialog(activity);
	}
	
}
