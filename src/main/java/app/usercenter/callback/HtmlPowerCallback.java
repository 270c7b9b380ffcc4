/*
 * Header handler for HtmlPowerActivity whose left button closes the page; other header clicks keep
 * HeaderClickListener's behaviour.
 */
package app.usercenter.callback;

import com.sylefen.saas_reconfiguration.modules.usercenter.activity.HtmlPowerActivity;

import app.ui.widget.HeaderBar;

public class HtmlPowerCallback extends HeaderBar.HeaderClickListener {
	public final HtmlPowerActivity activity;

	public HtmlPowerCallback(HtmlPowerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLeftClick() {
		activity.finish();
	}
}
