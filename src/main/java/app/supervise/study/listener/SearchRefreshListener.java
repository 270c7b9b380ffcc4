/*
 * Drives search result paging: load-more increments the page index and fetches that page, while
 * refresh shows loading, resets the index to 1 and fetches again. The index is set before the
 * request because the result callback treats page 1 as a reason to clear the list.
 */
package app.supervise.study.listener;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.supervise.activity.SuperviseStudySearchActivity;

/**
 * Loads more or refreshes the search result list.
 */
public class SearchRefreshListener implements RefreshListView.RefreshListener {

    public final SuperviseStudySearchActivity activity;

    public SearchRefreshListener(SuperviseStudySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        SuperviseStudySearchActivity.nextPageIndex(activity);
        SuperviseStudySearchActivity.loadSearchPage(activity);
    }

    @Override
    public void onRefresh() {
        activity.showLoading();
        SuperviseStudySearchActivity.setPageIndex(activity, 1);
        SuperviseStudySearchActivity.loadSearchPage(activity);
    }
}
