/*
 * Maps pull-to-refresh to page 1 and load-more to the next page, then requests the task list
 * again.
 */
package app.classroom.stats;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

public class TaskRefreshListener implements RefreshListView.RefreshListener {
	public final TodoClassTaskFragment fragment;

	public TaskRefreshListener(TodoClassTaskFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.pageNo = 1;
		fragment.loadTaskList();
	}

	@Override
	public void onLoadMore() {
		fragment.pageNo++;
		fragment.loadTaskList();
	}

}
