/*
 * Scroll listener that PullRefreshListView installs on itself. It forwards every callback to the
 * caller's listener, records the scroll state, and triggers loading the next page near the end of
 * the list while the user scrolls or flings.
 */
package app.widget.refresh;

import android.widget.AbsListView;

/**
 * 滚动监听事件
 */
public class RefreshScrollListener implements AbsListView.OnScrollListener {
	public final PullRefreshListView refreshList;

	public RefreshScrollListener(PullRefreshListView refreshList) {
		this.refreshList = refreshList;
	}

	@Override
	public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (PullRefreshListView.getUserScrollListener(refreshList) != null) {
			PullRefreshListView.getUserScrollListener(refreshList).onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
		}

		if ((PullRefreshListView.getScrollState(refreshList) == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) || (PullRefreshListView.getScrollState(refreshList) == AbsListView.OnScrollListener.SCROLL_STATE_FLING)) {
			if (refreshList.canLoadMore && !refreshList.loadingMore) {
				// Fires when fewer than eight items lie past the visible ones: first 40 and
				// visible 10 with total 57 gives 58 > 57 and loads, while total 58 does not.
				if (firstVisibleItem + visibleItemCount + 8 > totalItemCount) {
					refreshList.startLoadingMore(); // 开始加载下一页
				}
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView absListView, int scrollState) {
		if (PullRefreshListView.getUserScrollListener(refreshList) != null) {
			PullRefreshListView.getUserScrollListener(refreshList).onScrollStateChanged(absListView, scrollState);
		}

		// Stored after forwarding; onScroll reads this saved state, so scrolls reported while idle
		// never start a load.
		PullRefreshListView.setScrollState(refreshList, scrollState);
	}
}
