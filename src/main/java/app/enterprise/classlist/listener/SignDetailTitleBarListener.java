/*
 * Closes the sign-detail screen when the header's back button is tapped.
 */
package app.enterprise.classlist.listener;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.SignDetailActivity;

public class SignDetailTitleBarListener extends HeaderBar.HeaderClickListener {
	public final SignDetailActivity activity;

	public SignDetailTitleBarListener(SignDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		activity.finish();
	}
}
