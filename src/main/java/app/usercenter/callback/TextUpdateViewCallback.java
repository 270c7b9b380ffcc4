/*
 * Header bar handling for TextUpdateActivity. Left finishes the screen without saving. Right runs
 * the base handler and then saveNicknameFor, which starts the save.
 */
package app.usercenter.callback;

import com.sylefen.saas_reconfiguration.modules.usercenter.activity.TextUpdateActivity;

import app.ui.widget.HeaderBar;

public class TextUpdateViewCallback extends HeaderBar.HeaderClickListener {
	public final TextUpdateActivity activity;

	public TextUpdateViewCallback(TextUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		activity.finish();
	}

	@Override
	public void onRightClick() {
		super.onRightClick();
		TextUpdateActivity.saveNicknameFor(activity);
	}
}
