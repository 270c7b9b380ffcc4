/*
 * Drives paging for NotJoinedCircleFragment. Load more advances the page index before requesting.
 * Refresh shows progress, resets the index to 1 and requests again, so each request reads the
 * index just set.
 */
package app.circle.fragment;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

/**
 * 列表加载监听
 */
public class ListLoadListener implements RefreshListView.RefreshListener {
	public final NotJoinedCircleFragment fragment;

	public ListLoadListener(NotJoinedCircleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore() {
		NotJoinedCircleFragment.nextPageIndex(fragment);
		NotJoinedCircleFragment.requestPage(fragment);
	}

	@Override
	public void onRefresh() {
		NotJoinedCircleFragment.showProgressOf(fragment);
		NotJoinedCircleFragment.setPageIndex(fragment, 1);
		NotJoinedCircleFragment.requestPage(fragment);
	}
}
