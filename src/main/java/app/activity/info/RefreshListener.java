/*
 * Pull-to-refresh and load-more listener for the comment list. Load-more moves to the next page
 * and requests it, while refresh goes back to page 1 and shows loading before requesting.
 * CommentListCallback then clears the list for page 1 and sets whether load-more stays available.
 */
package app.activity.info;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.activitys.activity.ActivityInfoActivity;

import app.util.MessageUtils;

public class RefreshListener implements RefreshListView.RefreshListener
{
	public final ActivityInfoActivity activity;
	@Override
	public void onLoadMore()
	{
		ActivityInfoActivity.nextPage(activity);
		ActivityInfoActivity.requestComments(activity);
	}
	@Override
	public void onRefresh()
	{
		ActivityInfoActivity.setPageIndex(activity, 1);
		MessageUtils.showLoading(ActivityInfoActivity.hostContext(activity));
		ActivityInfoActivity.requestComments(activity);
	}
	public RefreshListener(ActivityInfoActivity activity)
	{
		this.activity = activity;
	}
}
