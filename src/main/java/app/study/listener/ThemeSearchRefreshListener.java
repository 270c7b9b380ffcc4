/*
 * Connects the search result list's refresh and load-more gestures to the activity's result
 * loader.
 */
package app.study.listener;

import android.text.TextUtils;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.study.activity.ThemeSearchActivity;

public class ThemeSearchRefreshListener implements RefreshListView.RefreshListener {

    public final ThemeSearchActivity activity;

    public ThemeSearchRefreshListener(ThemeSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // With no keyword there is nothing to reload, so only the refresh indicator is stopped.
        // Otherwise the page index is reset to 1 and page 1 is requested.
        if (TextUtils.isEmpty(ThemeSearchActivity.getKeyword(activity))) {
            ThemeSearchActivity.getListView(activity).finishRefresh();
        } else {
            ThemeSearchActivity.setPageIndex(activity, 1);
            ThemeSearchActivity.triggerLoadResults(activity);
        }
    }

    @Override
    public void onLoadMore() {
        ThemeSearchActivity.triggerLoadResults(activity);
    }
}
