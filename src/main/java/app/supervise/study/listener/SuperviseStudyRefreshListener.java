/*
 * Pull-to-refresh and load-more hooks for the supervise study list. A refresh shows loading,
 * resets to page 1 and reloads the summary, whose callback then requests the task list. Load-more
 * advances the page and requests only the next task page.
 */
package app.supervise.study.listener;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.supervise.activity.SuperviseStudyActivity;

public class SuperviseStudyRefreshListener implements RefreshListView.RefreshListener {

    public final SuperviseStudyActivity activity;

    public SuperviseStudyRefreshListener(SuperviseStudyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.showLoading();
        // Resetting to 1 makes SuperviseStudyLoadCallback clear the old rows when the first page
        // arrives.
        SuperviseStudyActivity.setPageIndex(activity, 1);
        SuperviseStudyActivity.loadSummary(activity);
    }

    @Override
    public void onLoadMore() {
        SuperviseStudyActivity.increasePageIndex(activity);
        SuperviseStudyActivity.loadTaskStats(activity);
    }
}
