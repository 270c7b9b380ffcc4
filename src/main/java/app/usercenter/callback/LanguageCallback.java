/*
 * Header handler for the language screen. The left button closes it, and the right button runs the
 * base handler and then commits the chosen language.
 */
package app.usercenter.callback;

import com.sylefen.saas_reconfiguration.modules.usercenter.activity.LanguageActivity;

import app.ui.widget.HeaderBar;

public class LanguageCallback extends HeaderBar.HeaderClickListener {
	public final LanguageActivity activity;

	public LanguageCallback(LanguageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLeftClick() {
		activity.finish();
	}
	
	@Override
	public void onRightClick() {
		super.onRightClick();
		LanguageActivity.commitLanguageFrom(activity);
	}
}
