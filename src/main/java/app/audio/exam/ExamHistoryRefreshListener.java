/*
 * Pull-to-refresh resets the history page index to 1 and reloads the score. Load-more requests the
 * history page at the index that ExamHistoryListCallback already advanced after a full page.
 */
package app.audio.exam;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamHistoryActivity;

/**
 * RefreshListView.RefreshListener for {@link com.sylefen.saas_reconfiguration.modules.examination.activity.ExamHistoryActivity}.
 */
public class ExamHistoryRefreshListener implements RefreshListView.RefreshListener {

    public final ExamHistoryActivity activity;

    public ExamHistoryRefreshListener(ExamHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Index 1 makes the list callback clear the old results before adding the new page.
        ExamHistoryActivity.setPageIndex(activity, 1);
        ExamHistoryActivity.reloadScore(activity);
    }

    @Override
    public void onLoadMore() {
        ExamHistoryActivity.reloadHistoryPage(activity);
    }
}
