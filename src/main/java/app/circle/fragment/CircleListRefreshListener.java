/*
 * Forwards list gestures to SubjectListFragment. Load-more moves to the next page before loading,
 * and refresh returns to page 1 before loading. It holds no state of its own; each call goes
 * straight to the fragment.
 */
package app.circle.fragment;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

/**
 *
 * 描述：Fragment监听器
 */
class CircleListRefreshListener implements RefreshListView.RefreshListener {
    private final SubjectListFragment fragment;

    CircleListRefreshListener(SubjectListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.nextPageIndex();
        fragment.startLoading();
    }

    @Override
    public void onRefresh() {
        // showRefreshProgress runs before the page reset and before loading starts.
        fragment.showRefreshProgress();
        fragment.setPageIndex(1);
        fragment.startLoading();
    }
}
