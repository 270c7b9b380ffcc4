/*
 * Maps pull-to-refresh and load-more on the theme list to the activity's topical loader. Refresh
 * resets the page index to 1 so ThemeListDataCallback clears the list; load-more keeps the index
 * that callback advanced.
 */
package app.study.listener;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.study.activity.ThemeListActivity;

public class ThemeListRefreshListener implements RefreshListView.RefreshListener {

    public final ThemeListActivity activity;

    public ThemeListRefreshListener(ThemeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        ThemeListActivity.setPageIndex(activity, 1);
        ThemeListActivity.triggerLoadTopicals(activity);
    }

    @Override
    public void onLoadMore() {
        ThemeListActivity.triggerLoadTopicals(activity);
    }
}
