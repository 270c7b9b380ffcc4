/*
 * Turns list gestures into page changes on DiscussListFragment followed by a reload. Refresh
 * resets to page 1, and load-more advances by one.
 */
package app.classroom.stats;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

public class DiscussRefreshListener implements RefreshListView.RefreshListener {
	public final DiscussListFragment fragment;

	public DiscussRefreshListener(DiscussListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		DiscussListFragment.setPageNo(fragment, 1);
		DiscussListFragment.loadData(fragment);
	}

	@Override
	public void onLoadMore() {
		DiscussListFragment.nextPageNo(fragment);
		DiscussListFragment.loadData(fragment);
	}

}
