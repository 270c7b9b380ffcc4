/*
 * Pages the class matter list. Load-more moves the activity to its next page number before
 * reloading, and pull-to-refresh sets the page number back to 1 before reloading.
 */
package app.project.listener;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassMatterActivity;

public class ClassMatterRefreshListener implements RefreshListView.RefreshListener {
	public final ClassMatterActivity activity;
	public ClassMatterRefreshListener(ClassMatterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		ClassMatterActivity.nextPageNo(activity);
		ClassMatterActivity.reloadRefs(activity);
	}

	@Override
	public void onRefresh() {
		ClassMatterActivity.setPageNo(activity, 1);
		ClassMatterActivity.reloadRefs(activity);
	}
	
}
