package app.enterprise.todo;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

public class TodoTaskRefreshListener implements RefreshListView.RefreshListener
{
    public final TodoTaskFragment fragment;

    public TodoTaskRefreshListener(TodoTaskFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore()
    {
        // Advance the page before fetching, so the request asks for the next page.
        fragment.page++;
        fragment.fetchTasks();
    }

    @Override
    public void onRefresh()
    {
        // Page 1 makes appendTasks clear the list before adding the result.
        fragment.page = 1;
        fragment.fetchTasks();
    }
}
