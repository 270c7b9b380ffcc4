/*
 * Pages the notice list. Load-more advances the page before loading, because
 * NotificationResponseHandler does not change it. Refresh resets to page 1 so the handler clears
 * the old notices, and then dismisses the loading message.
 */
package app.enterprise.classlist.listener;

import app.util.MessageUtils;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.NotificationActivity;

public class NotificationRefreshListener implements RefreshListView.RefreshListener {
	public final NotificationActivity activity;

	public NotificationRefreshListener(NotificationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		NotificationActivity.nextPage(activity);
		NotificationActivity.loadData(activity);
	}

	@Override
	public void onRefresh() {
		NotificationActivity.setPage(activity, 1);
		NotificationActivity.loadData(activity);
		MessageUtils.dismissLoading();
	}
}
