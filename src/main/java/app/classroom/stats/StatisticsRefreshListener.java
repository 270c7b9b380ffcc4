/*
 * Drives SignStatisticalFragment's paging of event statistics; neither callback asks for the
 * header totals again.
 */
package app.classroom.stats;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

public class StatisticsRefreshListener implements RefreshListView.RefreshListener {
    private final SignStatisticalFragment fragment;

    public StatisticsRefreshListener(SignStatisticalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Page 1 makes EventStatisticsCallback clear items before adding.
        fragment.pageIndex = 1;
        fragment.requestPage();
    }

    @Override
    public void onLoadMore() {
        fragment.pageIndex++;
        fragment.requestPage();
    }
}
