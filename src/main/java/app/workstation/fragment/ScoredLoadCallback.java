/*
 * Handles the score-list reply for ScoredFragment. On success it parses the JSON array of rows,
 * replaces or extends the fragment's items depending on the page, updates whether load-more is
 * allowed and stops the indicators. On failure it steps page back, stops the indicators and shows
 * the message.
 */
package app.workstation.fragment;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.ScoreUserInfoVo;

import java.util.List;

public class ScoredLoadCallback extends HttpCallback
{

	private final ScoredFragment fragment;

	public ScoredLoadCallback(ScoredFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(final String content, int totalPages, String message)
	{
		List<ScoreUserInfoVo> list = GsonUtils.fromJsonArray(content, ScoreUserInfoVo[].class);
		if (ScoredFragment.getPage(fragment) == 1)
		{
			ScoredFragment.getItems(fragment).clear();
		}   // 如果list个数小于pageSize,就表示没有更多数据了
		// With the page size of 20, a reply of 13 rows turns load-more off. Exactly 20 rows leaves
		// it on, even if no further rows exist.
		if (list.size() < ScoredFragment.getPageSize(fragment))
		{
			ScoredFragment.getListView(fragment).setLoadMoreAble(false);
		}
		else
		{
			ScoredFragment.getListView(fragment).setLoadMoreAble(true);
		}
		ScoredFragment.getItems(fragment).addAll(list);
		ScoredFragment.getAdapter(fragment).notifyDataSetChanged();
		ScoredFragment.finishRefresh(fragment);
	}

	@Override
	public void onFailure(int errorNo, String strMsg)
	{
		if (ScoredFragment.getPage(fragment) > 1)
		{
			ScoredFragment.previousPage(fragment);
		}
		ScoredFragment.finishRefresh(fragment);
		ScoredFragment.showError(fragment, strMsg);
	}
}
