/*
 * List listener for the worker selection user list: load more fetches the next page of department
 * users, and refresh calls the activity's refreshUserList.
 */
package app.workstation.listener;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkerSelectActivity;

public class WorkerSelectPagingListener  implements RefreshListView.RefreshListener {
    private final WorkerSelectActivity activity;

    public WorkerSelectPagingListener(WorkerSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        WorkerSelectActivity.loadDepartmentUsers(activity);
    }

    @Override
    public void onRefresh() {
        WorkerSelectActivity.refreshUserList(activity);
    }
}
