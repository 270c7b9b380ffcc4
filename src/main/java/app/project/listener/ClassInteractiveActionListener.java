/*
 * Answers the two choices of the post-question dialog on the class interaction screen by opening
 * either the vote-posting screen or the question-posting screen for the same class.
 */
package app.project.listener;

import app.signdialog.PostQuestionDialog;

import com.sylefen.saas_reconfiguration.modules.project.activity.ClassInteractiveActivity;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassPostQuestionActivity;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassPostVoteActivity;

public class ClassInteractiveActionListener implements PostQuestionDialog.PostQuestionCallback {
	public final ClassInteractiveActivity activity;
	public ClassInteractiveActionListener(ClassInteractiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPostVote() {
		// The vote screen is opened with the base context, while the topic screen below uses
		// getContext; both receive the activity's class id.
		ClassPostVoteActivity.launch(ClassInteractiveActivity.getBaseContext(activity), ClassInteractiveActivity.getClassId(activity));
	}

	@Override
	public void onPostTopic() {
		ClassPostQuestionActivity.start(ClassInteractiveActivity.getContext(activity), ClassInteractiveActivity.getClassId(activity));
	}

}
