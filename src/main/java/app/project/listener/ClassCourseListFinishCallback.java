/*
 * Closes the class course list screen when the header bar's left button is clicked, and holds the
 * screen it closes in a final field.
 */
package app.project.listener;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.project.activity.ClassCourseListActivity;

public class ClassCourseListFinishCallback extends HeaderBar.HeaderClickListener {
	public final ClassCourseListActivity activity;
	public ClassCourseListFinishCallback(ClassCourseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		activity.finish();
	}
}
