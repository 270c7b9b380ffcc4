/*
 * Closes the class member list screen when the header bar's left button is clicked; other header
 * clicks keep their inherited behavior.
 */
package app.project.listener;

import app.ui.widget.HeaderBar;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassMemberListActivity;

public class ClassMemberFinishListener extends HeaderBar.HeaderClickListener {
	public final ClassMemberListActivity activity;

	public ClassMemberFinishListener(ClassMemberListActivity act) {
		activity = act;
	}

	@Override
	public void onLeftClick() {
		activity.finish();
	}

}
