/*
 * Drives paging for the list of LiveMyFocusActivity. Load-more advances the page and fetches.
 * Pull-to-refresh shows loading, resets to page 1 and fetches.
 */
package app.live.callback;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.live.activity.LiveMyFocusActivity;

public class LiveMyFocusRefreshListener implements RefreshListView.RefreshListener {
    public final LiveMyFocusActivity activity;

    public LiveMyFocusRefreshListener(LiveMyFocusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        LiveMyFocusActivity.increasePage(activity);
        LiveMyFocusActivity.callLoadData(activity);
    }

    @Override
    public void onRefresh() {
        activity.showLoading();
        // The page has to be 1 before loading, because the list callback clears old rows only on
        // page 1.
        LiveMyFocusActivity.setPage(activity, 1);
        LiveMyFocusActivity.callLoadData(activity);
    }
}
