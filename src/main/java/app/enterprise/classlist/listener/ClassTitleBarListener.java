/*
 * Handles the class list header. Back closes the screen, and a tap on the title is passed on to
 * the current fragment.
 */
package app.enterprise.classlist.listener;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassActivity;

public class ClassTitleBarListener extends HeaderBar.HeaderClickListener {
	public final ClassActivity activity;

	public ClassTitleBarListener(ClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		activity.finish();
	}

	@Override
	public void onTitleClick() {
		super.onTitleClick();
		// When getFragment returns null, the tap is simply dropped.
		if (ClassActivity.getFragment(activity) != null)
			ClassActivity.getFragment(activity).onTitleClick();
	}
}
