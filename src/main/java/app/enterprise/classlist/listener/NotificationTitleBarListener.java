/*
 * Closes the notice screen when the header's back button is tapped.
 */
package app.enterprise.classlist.listener;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.NotificationActivity;

public class NotificationTitleBarListener extends HeaderBar.HeaderClickListener {
	public final NotificationActivity activity;

	public NotificationTitleBarListener(NotificationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		activity.finish();
	}
}
