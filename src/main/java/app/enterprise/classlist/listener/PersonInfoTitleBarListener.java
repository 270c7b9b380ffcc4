/*
 * Closes the personal-info screen when the header's back button is tapped.
 */
package app.enterprise.classlist.listener;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.PersonInfoActivity;

public class PersonInfoTitleBarListener extends HeaderBar.HeaderClickListener {
	public final PersonInfoActivity activity;

	public PersonInfoTitleBarListener(PersonInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		activity.finish();
	}
}
