/*
 * Pull-to-refresh resets the page index to 1 before reloading the activities. Load-more reloads
 * with the current page index, which this listener never changes.
 */
package app.audio.exam;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamLabActivity;

/**
 * RefreshListView.RefreshListener for {@link com.sylefen.saas_reconfiguration.modules.examination.activity.ExamLabActivity}.
 */
public class ExamLabRefreshListener implements RefreshListView.RefreshListener {

    public final ExamLabActivity activity;

    public ExamLabRefreshListener(ExamLabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Setting page 1 first makes the reload fetch from the start rather than the next page.
        ExamLabActivity.setPageIndex(activity, 1);
        ExamLabActivity.reloadActivities(activity);
    }

    @Override
    public void onLoadMore() {
        ExamLabActivity.reloadActivities(activity);
    }
}
