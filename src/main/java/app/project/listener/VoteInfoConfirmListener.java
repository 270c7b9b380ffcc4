package app.project.listener;

import app.dialog.ConfirmDialog;
import app.http.callbacks.ApiClient;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassVoteInfoActivity;

/**
 * Confirm callback for deleting a vote; on confirmation it deletes the vote of the owning
 * activity.
 */
public class VoteInfoConfirmListener implements ConfirmDialog.ConfirmCallback {
	public final VoteDeleteChoiceListener dialogListener;

	public VoteInfoConfirmListener(VoteDeleteChoiceListener dialogListener) {
		this.dialogListener = dialogListener;
	}

	@Override
	public void onSure() {
		ApiClient.deleteQuestion(dialogListener.activity.classId, ClassVoteInfoActivity.getSubjectId(dialogListener.activity), new VoteSubmitCallback(dialogListener.activity));
	}

	@Override
	public void onCancel2() {
	}

}
