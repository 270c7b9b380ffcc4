/*
 * Drives ClassSignUserFragment's paging: refresh requests page 1 and load-more the next page, both
 * through requestPage.
 */
package app.classroom.stats;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

public class SignUserRefreshListener implements RefreshListView.RefreshListener {
    private final ClassSignUserFragment fragment;

    public SignUserRefreshListener(ClassSignUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.pageIndex = 1;
        fragment.requestPage();
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request; SignUserCallback undoes it if the request fails.
        fragment.pageIndex++;
        fragment.requestPage();
    }
}
