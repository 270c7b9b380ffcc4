/*
 * Runs after a comment is posted. It deletes the activity's draft, returns to page 1 and hides the
 * loading indicator. It clears and cancels the dialog if it is open, then reloads the comments.
 */
package app.activity.info;

import com.sylefen.saas_reconfiguration.modules.activitys.activity.ActivityInfoActivity;

import app.comment.util.CommentPoster;
import app.comment.util.DraftUtils;
import app.util.MessageUtils;

public class DialogRefreshListener implements CommentPoster.RefreshListener
{
	public final ActivityInfoActivity activity;
	@Override
	public void onRefresh()
	{
		DraftUtils.deleteDraft(ActivityInfoActivity.activityInfo(activity).getActivityId());
		// Page 1 makes CommentListCallback clear the old list before adding the reloaded comments.
		ActivityInfoActivity.setPageIndex(activity, 1);
		MessageUtils.dismissLoading();
		if (ActivityInfoActivity.getCommentDialog(activity) != null && ActivityInfoActivity.getCommentDialog(activity).isShowing()) {
			// Content is cleared before cancel, so a cancel listener that reads the dialog text
			// sees it empty.
			ActivityInfoActivity.getCommentDialog(activity).clearContent();
			ActivityInfoActivity.getCommentDialog(activity).cancel();
		}
		ActivityInfoActivity.requestComments(activity);
	}
	public DialogRefreshListener(ActivityInfoActivity activity)
	{
		this.activity = activity;
	}
}
