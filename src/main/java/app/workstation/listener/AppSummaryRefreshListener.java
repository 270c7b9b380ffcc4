/*
 * Pull-down and load-more handlers for the app summary list. Both set the page counter and then
 * reload. Page 1 is the value AppSummaryDataCallback treats as a fresh list to clear.
 */
package app.workstation.listener;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppSummaryActivity;

public class AppSummaryRefreshListener implements RefreshListView.RefreshListener {
    public final WorkstationAppSummaryActivity activity;

    public AppSummaryRefreshListener(WorkstationAppSummaryActivity activity) {
        this.activity = activity;
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        WorkstationAppSummaryActivity.setPage(activity, 1);
        activity.showLoading();
        WorkstationAppSummaryActivity.reloadAppsFor(activity);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // The page is advanced before the reload so the request uses the new page. Only pull-down
        // shows the loading view.
        WorkstationAppSummaryActivity.getAndIncrementPage(activity);
        WorkstationAppSummaryActivity.reloadAppsFor(activity);
    }
}
