/*
 * Handles the reply to a comment-delete request. The constructor captures the comment at the given
 * position, and onSuccess removes that object from the list rather than whatever sits at the
 * position by then. After removal it decrements the selected index that feeds the all-messages
 * text and rebuilds that text. It hides the message layout once the list is empty, then redraws
 * the adapter. A failure only reports the error.
 */
package app.activity.info;

import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.activitys.activity.ActivityInfoActivity;

import app.http.callbacks.HttpCallback;
import app.ui.util.CommonUtils;

public class CommentDeleteCallback extends HttpCallback
{
	public final ActivityInfoActivity activity;
	public final int position;
	private final Object comment;
	@Override
	public void onSuccess(String response, int statusCode, String message)
	{
		ActivityInfoActivity.showMessage(activity, activity.getString(R.string.activity_info_activity_010));
		// The comment held when the delete was requested is removed, even if the list changed in
		// between.
		ActivityInfoActivity.comments(activity).remove(comment);
		// Worked example: a selected index of 5 becomes 4, and the all-messages text below is
		// rebuilt with 4.
		ActivityInfoActivity.setSelectedIndex(activity, ActivityInfoActivity.selectedIndex(activity) - 1);
		ActivityInfoActivity.allMessageText(activity).setText(activity.getString(R.string.activity_info_activity_008, ActivityInfoActivity.selectedIndex(activity)));
		ActivityInfoActivity.messageLayout(activity).setVisibility(CommonUtils.collectionEmpty(ActivityInfoActivity.comments(activity)) ? View.GONE : View.VISIBLE);
		ActivityInfoActivity.getAdapter(activity).notifyDataSetChanged();
	}
	@Override
	public void onFailure(int statusCode, String error)
	{
		ActivityInfoActivity.showDeleteError(activity, error);
	}
	public CommentDeleteCallback(ActivityInfoActivity activity, int position)
	{
		this.activity = activity;
		this.position = position;
		// Read at construction, so a reload of the comment list afterwards does not change which
		// comment gets removed.
		this.comment = ActivityInfoActivity.comments(activity).get(position);
	}
}
