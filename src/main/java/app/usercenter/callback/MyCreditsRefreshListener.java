/*
 * Refresh and load-more listener for the credits list. Both reload the statistics: refresh first
 * resets to page 1, while load-more keeps the current page.
 */
package app.usercenter.callback;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView.RefreshListener;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.MyCreditsActivity;

public class MyCreditsRefreshListener implements RefreshListener {

    private final MyCreditsActivity activity;

    public MyCreditsRefreshListener(MyCreditsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        MyCreditsActivity.loadScoreStatistics(activity);
    }

    @Override
    public void onRefresh() {
        MyCreditsActivity.setCurrentPage(activity, 1);
        MyCreditsActivity.loadScoreStatistics(activity);
    }

}
