/*
 * Drives paging for the search result list. Loading more moves to the next page and loads it. Pull
 * to refresh goes back to page 1, shows the loading state and reloads.
 */
package app.workstation.listener;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationSearchResultActivity;

public class SearchResultRefreshListener implements RefreshListView.RefreshListener {

    public final WorkstationSearchResultActivity activity;

    public SearchResultRefreshListener(WorkstationSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // The page number is moved before the load starts; SearchResultRequestCallback steps it
        // back if that page fails.
        WorkstationSearchResultActivity.getAndIncrementPage(this.activity);
        WorkstationSearchResultActivity.loadAppsFor(this.activity);
    }

    @Override
    public void onRefresh() {
        // Page 1 also tells the request callback to clear the old list before it adds the new
        // results.
        WorkstationSearchResultActivity.setPage(this.activity, 1);
        this.activity.showLoading();
        WorkstationSearchResultActivity.loadAppsFor(this.activity);
    }
}
