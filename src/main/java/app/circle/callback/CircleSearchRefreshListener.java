/*
 * Drives paging of circle search results from the pull-to-refresh list. A refresh restarts at page
 * 1 and loads, but only once a keyword has been entered. Load-more advances the activity's page
 * index and loads the next page through the same trigger.
 */
package app.circle.callback;

import android.text.TextUtils;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleSearchContentActivity;

public class CircleSearchRefreshListener implements RefreshListView.RefreshListener {

    public final CircleSearchContentActivity activity;

    public CircleSearchRefreshListener(CircleSearchContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // With no keyword there is nothing to search, so the refresh spinner is just stopped and
        // no request is made.
        if (TextUtils.isEmpty(CircleSearchContentActivity.getKeyword(activity))) {
            CircleSearchContentActivity.getListView(activity).finishRefresh();
        } else {
            activity.showLoading();
            CircleSearchContentActivity.setPageIndex(activity, 1);
            CircleSearchContentActivity.triggerLoadPage(activity);
        }
    }

    @Override
    public void onLoadMore() {
        CircleSearchContentActivity.nextPageIndex(activity);
        CircleSearchContentActivity.triggerLoadPage(activity);
    }

}
