/*
 * Cancel listener for the activity's comment dialog. Drafts are keyed by the activity id, the same
 * key DialogRefreshListener uses to delete the draft after a post. It then restores the comment
 * layout so the entry point shows again.
 */
package app.activity.info;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.activitys.activity.ActivityInfoActivity;

import app.comment.util.DraftUtils;

public class DialogCancelListener implements DialogInterface.OnCancelListener
{
	public final ActivityInfoActivity activity;
	@Override
	public void onCancel(DialogInterface dialog)
	{
		// Keep unsent text as a draft of this activity, or drop the draft when nothing was typed
		String localDraft = ActivityInfoActivity.getCommentDialog(activity).getContentText();
		if (TextUtils.isEmpty(localDraft)) {
			DraftUtils.deleteDraft(ActivityInfoActivity.activityInfo(activity).getActivityId());
		} else {
			DraftUtils.saveDraft(ActivityInfoActivity.activityInfo(activity).getActivityId(), localDraft);
		}
		// Runs in both branches, so the hint shows either the draft just saved or the empty text
		// after the draft was deleted.
		DraftUtils.setDraftView(ActivityInfoActivity.commentHint(activity), localDraft);
		ActivityInfoActivity.commentLayout(activity).setVisibility(View.VISIBLE);
	}
	public DialogCancelListener(ActivityInfoActivity activity)
	{
		this.activity = activity;
	}
}
