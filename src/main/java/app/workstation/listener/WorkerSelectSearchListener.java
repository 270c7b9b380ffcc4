/*
 * List listener for the search results list: load more fetches the next search page, and refresh
 * restarts the search from page 1.
 */
package app.workstation.listener;

import android.text.TextUtils;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkerSelectActivity;

public class WorkerSelectSearchListener  implements RefreshListView.RefreshListener {
    private final WorkerSelectActivity activity;

    public WorkerSelectSearchListener(WorkerSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        WorkerSelectActivity.searchUsers(activity);
    }

    @Override
    public void onRefresh() {
        // With an empty keyword there is nothing to search, so the refresh ends at once and no
        // request is sent.
        if (TextUtils.isEmpty(WorkerSelectActivity.getKeyword(activity))) {
            WorkerSelectActivity.getSearchListView(activity).finishRefresh();
        } else {
            WorkerSelectActivity.setSearchPage(activity, 1);
            WorkerSelectActivity.searchUsers(activity);
        }
    }
}
