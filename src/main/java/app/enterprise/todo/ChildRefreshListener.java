package app.enterprise.todo;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

public class ChildRefreshListener implements RefreshListView.RefreshListener
{
    public final TodoTaskFragment2 fragment;

    public ChildRefreshListener(TodoTaskFragment2 fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore()
    {
        fragment.page++;
        fragment.fetchTodoTasks();
    }

    @Override
    public void onRefresh()
    {
        // Resets paging to the first page before fetching.
        fragment.page = 1;
        fragment.fetchTodoTasks();
    }
}
