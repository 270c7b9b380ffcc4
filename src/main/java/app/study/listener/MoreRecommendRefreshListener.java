/*
 * Maps the list's pull-to-refresh and load-more gestures onto the activity's recommendation
 * loader; the two differ only in the page index reset.
 */
package app.study.listener;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.study.activity.MoreRecommendActivity;

/**
 * Refresh listener
 */
public class MoreRecommendRefreshListener implements RefreshListView.RefreshListener {

    public final MoreRecommendActivity activity;

    /**
     * Constructor
     *
     * @param activity activity
     */
    public MoreRecommendRefreshListener(MoreRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes MoreRecommendDataCallback clear the list instead of appending to
        // it.
        MoreRecommendActivity.setPageIndex(activity, 1);
        MoreRecommendActivity.callLoadRecommendations(activity);
    }

    @Override
    public void onLoadMore() {
        // Keeps the current page index, which MoreRecommendDataCallback advanced after a full
        // page.
        MoreRecommendActivity.callLoadRecommendations(activity);
    }
}
