/*
 * Turns the list's pull gestures into paging for ClassStatisticsFragment. Load-more advances
 * pageIndex and refresh resets it to 1. Each then reissues the event request for that page.
 */
package app.classroom.stats;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

public class ClassTaskRefreshListener implements RefreshListView.RefreshListener {

    private final ClassStatisticsFragment fragment;

    public ClassTaskRefreshListener(ClassStatisticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.incrementPageIndex();
        fragment.reloadEvents();
    }

    @Override
    public void onRefresh() {
        fragment.setPageIndex(1);
        fragment.reloadEvents();
    }
}
