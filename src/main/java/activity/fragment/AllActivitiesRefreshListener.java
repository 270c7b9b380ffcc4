/*
 * Turns list gestures into page requests for AllActivitiesFragment. Load more raises pageIndex by
 * one and refresh resets it to 1; both then call requestActivities, and the callback clears the
 * list only when pageIndex is 1.
 */
package activity.fragment;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

/**
 * @see {@link AllActivitiesFragment}
 */
public class AllActivitiesRefreshListener implements RefreshListView.RefreshListener {
	public final AllActivitiesFragment fragment;

	public AllActivitiesRefreshListener(AllActivitiesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore() {
		++fragment.pageIndex;
		fragment.requestActivities();
	}

	@Override
	public void onRefresh() {
		fragment.pageIndex = 1;
		fragment.requestActivities();
	}
}
