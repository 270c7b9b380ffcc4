/*
 * Drives refreshing of the rank list. Pull-to-refresh resets to page 1 and reloads the personal
 * rank, while load-more asks the activity for more rows directly.
 */
package app.workstation.listener;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkScoreRankActivity;

public class WorkScoreRankRefreshListener implements RefreshListView.RefreshListener {
    
    public final WorkScoreRankActivity activity;

    public WorkScoreRankRefreshListener(WorkScoreRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        WorkScoreRankActivity.setPage(activity, 1);
        WorkScoreRankActivity.reloadMyRank(activity);
    }

    @Override
    public void onLoadMore() {
        WorkScoreRankActivity.loadMore(activity);
    }

}
