/*
 * Connects the list's pull-to-refresh and load-more gestures to MyDataFragment, so both reload
 * through refreshList.
 */
package app.data.material;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

/**
 * 数据部分页面下拉刷新监听器,加载监听器
 */
public class MyDataRefreshListener implements RefreshListView.RefreshListener {

	public final MyDataFragment fragment;

	public MyDataRefreshListener(MyDataFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh starts again at page 1, discards the label popup so it is rebuilt from
		// the classify list fetched next, and reloads.
		MyDataFragment.setPage(fragment,1);
		MyDataFragment.setLabelPopup(fragment, null);
		MyDataFragment.requestClassifies(fragment);
		MyDataFragment.reloadList(fragment);
	}

	@Override
	public void onLoadMore() {
		// Advances the page before reloading; MyDataListCallback steps it back if that request
		// fails.
		MyDataFragment.nextPage(fragment);
		MyDataFragment.reloadList(fragment);
	}
}
