/*
 * Completes the vote delete started from the confirm dialog. Success shows a message, posts a
 * SerialFlagSix event carrying true on the default EventBus, and then finishes the activity.
 * Failure only shows the server's message and leaves the screen open.
 */
package app.project.listener;

import app.core.main.modules.project.event.SerialFlagSix;
import app.http.callbacks.HttpCallback;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassVoteInfoActivity;

import de.greenrobot.event.EventBus;

/**
 * Delete result for a vote: on success it notifies listeners and closes the screen.
 */
public class VoteSubmitCallback extends HttpCallback {
	public final ClassVoteInfoActivity activity;

	public VoteSubmitCallback(ClassVoteInfoActivity act) {
		this.activity = act;
	}

	@Override
	public void onSuccess(String t, int totalPages, String message) {
		ClassVoteInfoActivity.showDeleteMessage(activity, activity.getString(R.string.class_question_info_activity_013));
		EventBus.getDefault().post(new SerialFlagSix(true));
		activity.finish();
	}

	@Override
	public void onFailure(int errorNo, String strMsg) {
		ClassVoteInfoActivity.showSubmitMessage(this.activity, strMsg);
	}

}
