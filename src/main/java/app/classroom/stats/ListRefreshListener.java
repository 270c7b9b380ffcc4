/*
 * Lets a ClassTaskFragment's list react to pull-to-refresh and load-more by setting its pageIndex
 * and calling reloadList.
 */
package app.classroom.stats;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

public class ListRefreshListener implements RefreshListView.RefreshListener {
    private final ClassTaskFragment fragment;

    public ListRefreshListener(ClassTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.pageIndex = 1;
        fragment.reloadList();
    }

    @Override
    public void onLoadMore() {
        // Raised before the reload; the page requested is the one after the last loaded.
        fragment.pageIndex++;
        fragment.reloadList();
    }
}
