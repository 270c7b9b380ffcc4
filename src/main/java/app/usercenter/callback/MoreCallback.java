/*
 * Header handler for the more screen whose left button finishes the activity; other header buttons
 * keep the base behaviour.
 */
package app.usercenter.callback;

import com.sylefen.saas_reconfiguration.modules.usercenter.activity.MoreActivity;

import app.ui.widget.HeaderBar;

public class MoreCallback extends HeaderBar.HeaderClickListener {
	public final MoreActivity activity;

	public MoreCallback(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		activity.finish();
	}
}
