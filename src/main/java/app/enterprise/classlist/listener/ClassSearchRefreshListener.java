/*
 * Pages the class search results in response to pull gestures.
 */
package app.enterprise.classlist.listener;

import android.text.TextUtils;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassSearchActivity;

public class ClassSearchRefreshListener implements RefreshListView.RefreshListener {
	public final ClassSearchActivity activity;

	public ClassSearchRefreshListener(ClassSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		// Load-more does not change the page here; ClassSearchResponseHandler advances it once a
		// full page arrives.
		ClassSearchActivity.loadData(activity);
	}

	@Override
	public void onRefresh() {
		// With an empty keyword there is nothing to search, so the refresh indicator is closed
		// without a request. Otherwise the search restarts from page 1.
		if (TextUtils.isEmpty(ClassSearchActivity.getKeyword(activity)))
			ClassSearchActivity.getListView(activity).finishRefresh();
		else {
			ClassSearchActivity.setPage(activity, 1);
			ClassSearchActivity.loadData(activity);
		}
	}
}
