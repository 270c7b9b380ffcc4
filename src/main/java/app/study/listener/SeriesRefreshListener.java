/*
 * Refresh and load-more handler for the series list. Refresh sets the page index to 1, load-more
 * keeps it, and both call callLoadSeries.
 */
package app.study.listener;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.study.activity.SeriesActivity;

public class SeriesRefreshListener implements RefreshListView.RefreshListener {
    public final SeriesActivity activity;

    public SeriesRefreshListener(SeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        SeriesActivity.setPageIndex(this.activity, 1);
        SeriesActivity.callLoadSeries(this.activity);
    }

    @Override
    public void onLoadMore() {
        // Relies on the page index that SeriesTopicalListCallback advances after a full page.
        SeriesActivity.callLoadSeries(this.activity);
    }
}
