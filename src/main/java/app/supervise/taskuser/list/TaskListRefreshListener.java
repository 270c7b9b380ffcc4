/*
 * Connects the list's refresh and load-more events to EndTaskItemFragment paging. Only refresh
 * shows the progress dialog, and both end in TaskListCallback.
 */
package app.supervise.taskuser.list;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

public class TaskListRefreshListener implements RefreshListView.RefreshListener {
    public final EndTaskItemFragment owner;

    public TaskListRefreshListener(EndTaskItemFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore() {
        owner.pageIndex++;
        owner.loadTasks();
    }

    @Override
    public void onRefresh() {
        owner.pageIndex = 1;
        EndTaskItemFragment.showProgressDialogOf(owner);
        owner.loadTasks();
    }
}
