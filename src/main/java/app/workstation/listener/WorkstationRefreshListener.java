/*
 * Pull-down and load-more handlers for the workstation list. Pull-down shows loading and resets to
 * page 1, load-more advances the page, and both then request apps.
 */
package app.workstation.listener;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationActivity;

public class WorkstationRefreshListener implements RefreshListView.RefreshListener {
    public final WorkstationActivity activity;

    public WorkstationRefreshListener(WorkstationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.showLoading();
        WorkstationActivity.setPage(activity, 1);
        WorkstationActivity.requestLoadApps(activity);
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request, and WorkstationDataCallback steps it back if that
        // page fails.
        WorkstationActivity.nextPage(activity);
        WorkstationActivity.requestLoadApps(activity);
    }
}
