/*
 * Updates the vote info screen after a comment delete request. The constructor captures the
 * comment object at the given position. On success that object, not the index, is removed, so the
 * right row goes even if the list shifted in the meantime. The title count is then decremented,
 * the header is hidden once no comments remain, and the list is redrawn. Failure only shows the
 * server's message.
 */
package app.project.listener;

import android.view.View;
import android.widget.TextView;

import app.ui.util.CommonUtils;
import app.http.callbacks.HttpCallback;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassVoteInfoActivity;

public class VoteOptionDeleteCallback extends HttpCallback {
	public final ClassVoteInfoActivity activity;
	public final int position;
	private final Object comment;

	public VoteOptionDeleteCallback(ClassVoteInfoActivity act, int pos) {
		this.activity = act;
		this.position = pos;
		// The position must be a valid index into the comments list when this callback is built,
		// or get throws.
		this.comment = ClassVoteInfoActivity.getComments(act).get(pos);
	}

	@Override
	public void onSuccess(String t, int totalPages, String message) {
		ClassVoteInfoActivity.showUploadMessage(activity, activity.getString(R.string.class_question_info_activity_013));
		ClassVoteInfoActivity.getComments(activity).remove(comment);
		TextView title = ClassVoteInfoActivity.getCommentTitle(activity);
		title.setText(activity.getString(R.string.class_question_info_activity_020,
				ClassVoteInfoActivity.decrementPosition(activity)));
		ClassVoteInfoActivity.getCommentHeader(activity).setVisibility(
				CommonUtils.isCollectionEmpty(ClassVoteInfoActivity.getComments(activity)) ? View.GONE : View.VISIBLE);
		ClassVoteInfoActivity.getAdapter(activity).notifyDataSetChanged();
	}

	@Override
	public void onFailure(int errorNo, String strMsg) {
		ClassVoteInfoActivity.showVoteMessage(this.activity, strMsg);
	}

}
