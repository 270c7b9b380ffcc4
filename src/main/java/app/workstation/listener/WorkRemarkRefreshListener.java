/*
 * Drives paging of the work remark list. Pull-to-refresh restarts at page 1 with a loading
 * indicator, while load-more raises the page index before requesting. WorkRemarkLoadCallback
 * lowers the index again if that request fails.
 */
package app.workstation.listener;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkRemarkActivity;

public class WorkRemarkRefreshListener implements RefreshListView.RefreshListener {

    public final WorkRemarkActivity activity;

    public WorkRemarkRefreshListener(WorkRemarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        WorkRemarkActivity.setPageIndex(activity, 1);
        activity.showLoading();
        WorkRemarkActivity.triggerLoadRemarks(activity);
    }

    @Override
    public void onLoadMore() {
        WorkRemarkActivity.incrementPageIndex(activity);
        WorkRemarkActivity.triggerLoadRemarks(activity);
    }

}
