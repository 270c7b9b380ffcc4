/*
 * Connects the pull gestures of SendHistoryFragment's list to its paging. Load-more advances page
 * and fetches it; pull-to-refresh resets to page 1, shows the progress dialog and fetches.
 */
package app.workstation.fragment;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

public class ScoredRefreshListener implements RefreshListView.RefreshListener
{

	private final SendHistoryFragment fragment;

	public ScoredRefreshListener(SendHistoryFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore()
	{
		SendHistoryFragment.nextPage(fragment);
		SendHistoryFragment.loadCurrentPage(fragment);
	}

	@Override
	public void onRefresh()
	{
		// Page 1 makes the callback clear the items before appending the new rows.
		SendHistoryFragment.setPage(fragment, 1);
		SendHistoryFragment.refreshData(fragment);
		SendHistoryFragment.loadCurrentPage(fragment);
	}
}
