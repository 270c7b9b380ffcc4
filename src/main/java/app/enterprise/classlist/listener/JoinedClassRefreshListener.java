/*
 * Pages the joined-class list. Refresh resets the page to 1 before loading. Load-more loads the
 * current page, which JoinedClassResponseHandler advances after a full page.
 */
package app.enterprise.classlist.listener;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.JoinedClassListActivity;

public class JoinedClassRefreshListener implements RefreshListView.RefreshListener {
	public final JoinedClassListActivity activity;

	public JoinedClassRefreshListener(JoinedClassListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		JoinedClassListActivity.loadData(activity);
	}

	@Override
	public void onRefresh() {
		JoinedClassListActivity.setPage(activity, 1);
		JoinedClassListActivity.loadData(activity);
	}
}
