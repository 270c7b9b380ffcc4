/*
 * Connects the task item list's pull-to-refresh and load-more to TaskListFragment. Refresh resets
 * to page 1 and shows the progress dialog before loading. Load-more advances the page and then
 * loads it.
 */
package app.enterprise.todo;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

public class TaskListRefreshListener implements RefreshListView.RefreshListener {
    public final TaskListFragment fragment;

    public TaskListRefreshListener(TaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        TaskListFragment.setPage(fragment, 1);
        TaskListFragment.reloadData(fragment);
        TaskListFragment.triggerLoad(fragment);
    }

    @Override
    public void onLoadMore() {
        TaskListFragment.nextPage(fragment);
        TaskListFragment.triggerLoad(fragment);
    }
}
