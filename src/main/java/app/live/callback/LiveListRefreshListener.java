/*
 * Connects the list's pull-to-refresh and load-more gestures to paging on LiveListActivity.
 */
package app.live.callback;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.live.activity.LiveListActivity;

public class LiveListRefreshListener implements RefreshListView.RefreshListener {

	public LiveListRefreshListener(LiveListActivity LiveListActivity) {
		activity = LiveListActivity;
	}

	public final LiveListActivity	activity;


	@Override
	public void onRefresh() {
		activity.showLoading();
		// Page 1 makes LiveListDataCallback clear the old rows before adding the new ones.
		LiveListActivity.callSetPage(activity, 1);
		LiveListActivity.callLoadLiveList(activity);
	}

	@Override
	public void onLoadMore() {
		// The next page is appended, since only page 1 clears the list.
		LiveListActivity.callIncreasePage(activity);
		LiveListActivity.callLoadLiveList(activity);
	}

}
