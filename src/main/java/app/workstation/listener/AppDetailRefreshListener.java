/*
 * Drives comment paging on the app detail list. Pull-to-refresh is ignored, and load-more advances
 * the page index and then requests that page.
 */
package app.workstation.listener;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppDetailActivity;

public class AppDetailRefreshListener implements RefreshListView.RefreshListener {
    
    public final WorkstationAppDetailActivity activity;

    public AppDetailRefreshListener(WorkstationAppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // The index is raised before the request; AppDetailCommentCallback lowers it again if the
        // request fails.
        WorkstationAppDetailActivity.nextPageIndex(activity);
        WorkstationAppDetailActivity.loadCommentsStatic(activity);
    }

}
