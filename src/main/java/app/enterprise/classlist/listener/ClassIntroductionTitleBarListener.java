/*
 * Closes the class-introduction screen when the header's back button is tapped; no other header
 * action is overridden.
 */
package app.enterprise.classlist.listener;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassIntroductionActivity;

public class ClassIntroductionTitleBarListener extends HeaderBar.HeaderClickListener {
	public final ClassIntroductionActivity activity;

	public ClassIntroductionTitleBarListener(ClassIntroductionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		activity.finish();
	}
}
