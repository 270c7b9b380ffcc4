/*
 * Drives paging for the class course list. Load-more moves the activity's page counter forward
 * before the request, and pull-to-refresh sets it back to 1, which makes
 * ClassCourseListRequestCallback clear the old rows.
 */
package app.project.listener;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassCourseListActivity;

public class ClassCourseRefreshListener implements RefreshListView.RefreshListener {
	public final ClassCourseListActivity activity;
	public ClassCourseRefreshListener(ClassCourseListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLoadMore() {
		ClassCourseListActivity.incrementPage(activity);
		ClassCourseListActivity.loadCourses(activity);
	}

	@Override
	public void onRefresh() {
		ClassCourseListActivity.setPage(activity, 1);
		ClassCourseListActivity.loadCourses(activity);
	}

}
