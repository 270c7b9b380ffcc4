/*
 * Pages the attendance-history list from pull gestures. Load-more advances the activity's page
 * counter and then sends a request. Refresh sets the page back to 1, so the response handler
 * clears the old rows before adding new ones.
 */
package app.enterprise.classlist.listener;

import app.util.MessageUtils;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.AttenHistoryActivity;

public class AttenHistoryRefreshListener implements RefreshListView.RefreshListener {
	public final AttenHistoryActivity activity;

	public AttenHistoryRefreshListener(AttenHistoryActivity activity) {
		this.activity = activity;

	}
	@Override
	public void onLoadMore() {
		// The page is advanced here, before the request, because AttenHistoryResponseHandler never
		// changes it.
		AttenHistoryActivity.nextPage(activity);
		AttenHistoryActivity.triggerRequest(activity);
	}

	@Override
	public void onRefresh() {
		AttenHistoryActivity.setPage(activity, 1);
		AttenHistoryActivity.triggerRequest(activity);
		MessageUtils.dismissLoading();
	}
}
