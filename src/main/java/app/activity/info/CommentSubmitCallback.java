/*
 * Send listener for the comment dialog. It shows a loading indicator, then submits through the
 * activity with type "6" and the activity id. The parent is the captured comment's id when
 * replying, or "0" for a top-level comment. Without an activity id nothing is submitted; the
 * indicator is dismissed and an error is shown instead.
 */
package app.activity.info;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.activitys.activity.ActivityInfoActivity;
import com.sylefen.saas_reconfiguration.modules.comments.bean.NewCommentVo;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

import app.comment.dialog.CommentDialog;
import app.ui.util.CommonUtils;
import app.util.MessageUtils;

import java.util.List;

public class CommentSubmitCallback implements CommentDialog.OnSendListener
{
	public final ActivityInfoActivity activity;
	/**
	 * Comment being replied to, or null for a top-level comment on the activity.
	 */
	public final NewCommentVo         comment;
	@Override
	public void onSend(String content, List<String> commentImgUrls, List<CourseItemBean> comments, List<Long> atUsers, boolean isAnonymous)
	{
		MessageUtils.showLoading(ActivityInfoActivity.appContext(activity));
		// Without a comment to reply to, "0" is sent as the parent id
		if (comment == null)
		{
			// A null or empty activity id stops the submit. The loading shown above has to be
			// dismissed in this branch because no submit follows.
			if (!CommonUtils.isNullOrEmptyText(ActivityInfoActivity.activityInfo(activity).getActivityId()))
			{
				ActivityInfoActivity.submitComment(activity, "6", ActivityInfoActivity.activityInfo(activity).getActivityId(), "0");
			}
			else
			{
				MessageUtils.dismissLoading();
				ActivityInfoActivity.showCommentError(activity, activity.getString(R.string.activity_info_activity_005));
			}
		}
		else
		{
			if (!CommonUtils.isNullOrEmptyText(ActivityInfoActivity.activityInfo(activity).getActivityId()))
			{
				ActivityInfoActivity.submitComment(activity, "6", ActivityInfoActivity.activityInfo(activity).getActivityId(), comment.getCommentId());
			}
			else
			{
				MessageUtils.dismissLoading();
				// The reply path reports the same message through showCommentFailure instead of
				// showCommentError.
				ActivityInfoActivity.showCommentFailure(activity, activity.getString(R.string.activity_info_activity_005));
			}
		}
	}
	public CommentSubmitCallback(ActivityInfoActivity activity, NewCommentVo comment)
	{
		this.activity = activity;
		this.comment = comment;
	}
}
