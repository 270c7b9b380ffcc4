/*
 * The header bar's left button closes H5Activity. The other header buttons keep the defaults from
 * HeaderClickListener.
 */
package app.usercenter.callback;

import com.sylefen.saas_reconfiguration.modules.usercenter.activity.H5Activity;

import app.ui.widget.HeaderBar;

public class H5ViewCallback extends HeaderBar.HeaderClickListener {
	public final H5Activity activity;

	public H5ViewCallback(H5Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		activity.finish();
	}
}
