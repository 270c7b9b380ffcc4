/*
 * Drives pull-to-refresh and load-more on the search result list of DataColumnSearchActivity.
 * Refresh restarts from page 1. Load more reuses the current page number, which the result
 * callback advances after a full page.
 */
package app.lanromex.callback;

import android.text.TextUtils;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.DataColumnSearchActivity;

public class DataColumnSearchRefreshListener implements RefreshListView.RefreshListener {

    public final DataColumnSearchActivity activity;

    public DataColumnSearchRefreshListener(DataColumnSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // With no keyword there is nothing to search, so the refresh spinner is just stopped.
        if (TextUtils.isEmpty(DataColumnSearchActivity.getKeyword(activity))) {
            DataColumnSearchActivity.getResultList(activity).finishRefresh();
        } else {
            DataColumnSearchActivity.setPage(activity, 1);
            DataColumnSearchActivity.reloadResults(activity);
        }
    }

    @Override
    public void onLoadMore() {
        // No page reset here, because the page number already points at the next page.
        DataColumnSearchActivity.reloadResults(activity);
    }
}
