/*
 * Handles the vote info header bar: the left button closes the screen, and the right button runs
 * the inherited handler first and then opens the reply dialog.
 */
package app.project.listener;

import app.ui.widget.HeaderBar;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassVoteInfoActivity;

public class VoteInfoCloseListener extends HeaderBar.HeaderClickListener {
	public final ClassVoteInfoActivity activity;

	public VoteInfoCloseListener(ClassVoteInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		activity.finish();
	}

	@Override
	public void onRightClick() {
		super.onRightClick();
		ClassVoteInfoActivity.invokeShowReplyDialog(activity);
	}

}
