/*
 * Applies a send-history reply to SendHistoryFragment. On success the JSON array is parsed, page 1
 * replaces the items while later pages append, load-more is allowed only after a full page, and
 * the indicators are stopped. On failure it stops the indicators and shows the server message as a
 * toast.
 */
package app.workstation.fragment;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsInfoVo;

import java.util.List;

public class SendHistoryLoadCallback extends HttpCallback
{

	private final SendHistoryFragment fragment;

	public SendHistoryLoadCallback(SendHistoryFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(final String content, int totalPages, String message)
	{
		List<AppsInfoVo> list = GsonUtils.fromJsonArray(content, AppsInfoVo[].class);
		if (SendHistoryFragment.getPage(fragment) == 1)
		{
			SendHistoryFragment.getItems(fragment).clear();
		}   // 如果list个数小于pageSize,就表示没有更多数据了
		// With pageSize 20, a reply of 7 rows disables load-more. A reply of exactly 20 enables
		// it, so in that case an empty next page is what ends paging.
		if (list.size() < SendHistoryFragment.getPageSize(fragment))
		{
			SendHistoryFragment.getListView(fragment).setLoadMoreAble(false);
		}
		else
		{
			SendHistoryFragment.getListView(fragment).setLoadMoreAble(true);
		}
		SendHistoryFragment.getItems(fragment).addAll(list);
		SendHistoryFragment.getAdapter(fragment).notifyDataSetChanged();
		SendHistoryFragment.finishRefresh(fragment);
	}

	@Override
	public void onFailure(int errorNo, String strMsg)
	{
		// A failed later page is rolled back so the next load-more asks for it again.
		if (SendHistoryFragment.getPage(fragment) > 1) {
			// Page 1 is never decremented, so a failed first page is retried as page 1.
			SendHistoryFragment.setPage(fragment, SendHistoryFragment.getPage(fragment) - 1);
		}
		SendHistoryFragment.finishRefresh(fragment);
		SendHistoryFragment.showError(fragment, strMsg);
	}
}
