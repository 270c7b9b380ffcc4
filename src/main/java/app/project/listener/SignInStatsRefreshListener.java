/*
 * Reloads the sign-in statistics screen on pull-to-refresh. Load-more does nothing, so the list is
 * only ever refreshed and never paged.
 */
package app.project.listener;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.project.activity.MoreSignInPersonStatisticalActivity;

public class SignInStatsRefreshListener implements RefreshListView.RefreshListener {


    public final MoreSignInPersonStatisticalActivity activity;

    public SignInStatsRefreshListener(MoreSignInPersonStatisticalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        MoreSignInPersonStatisticalActivity.loadStatistics(activity);
    }

    @Override
    public void onLoadMore(){}
}
