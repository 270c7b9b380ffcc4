/*
 * Refresh and load-more handler for series search results. Refresh restarts at page 1 and reloads,
 * but only when a keyword is present.
 */
package app.study.listener;

import android.text.TextUtils;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.study.activity.SeriesSearchActivity;

public class SeriesSearchRefreshListener implements RefreshListView.RefreshListener {
    public final SeriesSearchActivity activity;

    public SeriesSearchRefreshListener(SeriesSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // With a null or empty keyword there is nothing to search, so the refresh state is ended
        // at once and no request is made.
        if (TextUtils.isEmpty(SeriesSearchActivity.getKeyword(this.activity))) {
            SeriesSearchActivity.getListView(this.activity).finishRefresh();
            return;
        }
        SeriesSearchActivity.setPageIndex(this.activity, 1);
        SeriesSearchActivity.triggerLoadResults(this.activity);
    }

    @Override
    public void onLoadMore() {
        // No keyword check here; the page index left by the last result is used.
        SeriesSearchActivity.triggerLoadResults(this.activity);
    }
}
