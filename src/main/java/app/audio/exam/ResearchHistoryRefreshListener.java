/*
 * Pull-to-refresh and load-more listener for research history. Load-more requests the current page
 * number, which the load callback has already advanced. Refresh first resets the page to 1, so the
 * callback clears the list before adding the results.
 */
package app.audio.exam;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.examination.activity.ResearchHistoryActivity;

public class ResearchHistoryRefreshListener implements RefreshListView.RefreshListener {
    public ResearchHistoryRefreshListener(ResearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        ResearchHistoryActivity.loadHistoryOf(activity);
    }

    @Override
    public void onRefresh() {
        ResearchHistoryActivity.setPageNo(activity, 1);
        ResearchHistoryActivity.loadHistoryOf(activity);
    }

    public final ResearchHistoryActivity activity;
}
