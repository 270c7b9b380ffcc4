/*
 * Maps the theme screen's pull-to-refresh and load-more to the activity's data loader. Refresh
 * resets the page index to 1 so the list callbacks replace the topicals; load-more keeps the
 * advanced index.
 */
package app.study.listener;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.study.activity.ThemeActivity;

public class ThemeRefreshListener implements RefreshListView.RefreshListener {

    public final ThemeActivity activity;

    public ThemeRefreshListener(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        ThemeActivity.setPageIndex(activity, 1);
        ThemeActivity.triggerLoadData(activity);
    }

    @Override
    public void onLoadMore() {
        ThemeActivity.triggerLoadData(activity);
    }
}
