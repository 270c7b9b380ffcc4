package app.supervise.taskuser.list;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

public class ExamListRefreshListener implements RefreshListView.RefreshListener {
    public final TodoTaskItemFragment owner;

    public ExamListRefreshListener(TodoTaskItemFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore() {
        owner.pageIndex++;
        owner.loadTaskItems();
    }

    @Override
    public void onRefresh() {
        // Refresh reloads the fragment data as well as the first page of tasks.
        owner.pageIndex = 1;
        owner.loadData();
        owner.loadTaskItems();
    }
}
