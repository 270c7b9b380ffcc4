/*
 * Maps pull-to-refresh to page 1 and load-more to the next page, then reloads the sign-in records
 * for the fragment's current date.
 */
package app.classroom.stats;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

public class PersonRefreshListener implements RefreshListView.RefreshListener {
	public final PersonStatisticsFragment fragment;

	public PersonRefreshListener(PersonStatisticsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.pageNo = 1;
		fragment.loadSignList();
	}

	@Override
	public void onLoadMore() {
		fragment.pageNo++;
		fragment.loadSignList();
	}

}
