package app.project.listener;

import app.dialog.ConfirmDialog;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassVoteInfoActivity;

/**
 * Confirm callback for deleting a vote; on confirmation it reloads the subject info for the owning
 * activity.
 */
public class VoteInfoConfirmListener implements ConfirmDialog.ConfirmCallback {
	public final VoteDeleteChoiceListener dialogListener;

	public VoteInfoConfirmListener(VoteDeleteChoiceListener dialogListener) {
		this.dialogListener = dialogListener;
	}

	@Override
	public void onSure() {
		ClassVoteInfoActivity.invokeLoadSubjectInfo(dialogListener.activity);
	}

	@Override
	public void onCancel2() {
	}

}
