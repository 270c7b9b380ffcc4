/*
 * Starts loading the next page when the load-more footer is tapped, but only if more can be loaded
 * and no load is already running.
 */
package app.widget.refresh;

import android.view.View;

/**
 * 加载更多点击事件
 */

public class FooterClickListener implements View.OnClickListener {
	public final PullRefreshListView refreshList;

	public FooterClickListener(PullRefreshListView refreshList) {
		this.refreshList = refreshList;
	}

	@Override
	public void onClick(View v) {
		if (refreshList.canLoadMore && !refreshList.loadingMore) {
			refreshList.startLoadingMore(); // 开始加载下一页
		}
	}
}
