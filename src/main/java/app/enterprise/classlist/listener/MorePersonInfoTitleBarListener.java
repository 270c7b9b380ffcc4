/*
 * Closes the extra personal-info screen when the header's back button is tapped, by finishing the
 * activity directly.
 */
package app.enterprise.classlist.listener;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.MorePersonInfoActivity;

public class MorePersonInfoTitleBarListener extends HeaderBar.HeaderClickListener {
	public final MorePersonInfoActivity activity;

	public MorePersonInfoTitleBarListener(MorePersonInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		activity.finish();
	}
}
