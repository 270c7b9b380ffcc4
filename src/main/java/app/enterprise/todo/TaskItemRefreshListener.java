/*
 * Pages TaskItemFragment's list: load-more requests the next page, and pull-to-refresh goes back
 * to page 1 and shows a progress dialog that updateView later dismisses.
 */
package app.enterprise.todo;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

public class TaskItemRefreshListener implements RefreshListView.RefreshListener
{
    public final TaskItemFragment fragment;

    public TaskItemRefreshListener(TaskItemFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore()
    {
        fragment.page++;
        fragment.requestTaskItems();
    }

    @Override
    public void onRefresh()
    {
        fragment.page = 1;
        fragment.showProgressDialog();
        fragment.requestTaskItems();
    }
}
