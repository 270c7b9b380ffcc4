/*
 * Handles a page of comments for the info activity. Page index 1 clears the list before appending,
 * and later pages append after what is already loaded. The number of returned items, compared with
 * the page size, decides whether the list view offers load-more. Success and failure both end with
 * finishLoad, so the list's loading state is always closed.
 */
package app.activity.info;

import android.text.TextUtils;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.activitys.activity.ActivityInfoActivity;
import com.sylefen.saas_reconfiguration.modules.comments.bean.NewCommentVo;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import java.util.List;

public class CommentListCallback extends HttpCallback
{
	public final ActivityInfoActivity activity;
	@Override
	public void onSuccess(String response, int statusCode, String message)
	{
		if (ActivityInfoActivity.pageIndex(activity) == 1)
			ActivityInfoActivity.comments(activity).clear();
		if (!TextUtils.isEmpty(response))
		{
			// The status code given to onSuccess is stored as the selected index, which is the
			// number shown in the all-messages text below.
			ActivityInfoActivity.setSelectedIndex(activity, statusCode);
			List<NewCommentVo> tempList = GsonUtils.fromJsonArray(response, NewCommentVo[].class);
			int items = tempList.size();
			// A short page means there is nothing more to load
			if (items < ActivityInfoActivity.pageSize(activity))
			{
				ActivityInfoActivity.listView(activity).setLoadMoreAble(false);
			}
			else if (items == ActivityInfoActivity.pageSize(activity))
			{
				ActivityInfoActivity.listView(activity).setLoadMoreAble(true);
			}
			ActivityInfoActivity.comments(activity).addAll(tempList);
			ActivityInfoActivity.getAdapter(activity).notifyDataSetChanged();
			ActivityInfoActivity.allMessageText(activity).setText(activity.getString(R.string.activity_info_activity_008, ActivityInfoActivity.selectedIndex(activity)));
		}
		else
		{
			// An empty body also turns load-more off. On page 1 the list has already been cleared
			// above, so it stays empty.
			ActivityInfoActivity.listView(activity).setLoadMoreAble(false);
		}
		ActivityInfoActivity.finishLoad(activity);
	}
	@Override
	public void onFailure(int statusCode, String error)
	{
		ActivityInfoActivity.listView(activity).setLoadMoreAble(false);
		ActivityInfoActivity.finishLoad(activity);
	}
	public CommentListCallback(ActivityInfoActivity activity)
	{
		this.activity = activity;
	}
}
