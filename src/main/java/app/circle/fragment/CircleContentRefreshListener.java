/*
 * Connects the list's gestures to CircleContentFragment. Load-more advances the page and requests
 * it. Refresh shows progress, goes back to page 1 and requests again.
 */
package app.circle.fragment;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

/**
 *
 * 描述：Fragment监听器
 */
class CircleContentRefreshListener implements RefreshListView.RefreshListener {

    private final CircleContentFragment fragment;

    CircleContentRefreshListener(CircleContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.nextPageIndex();
        fragment.requestSubjects();
    }

    @Override
    public void onRefresh() {
        fragment.showRefreshProgress();
        // Page 1 makes the callback clear the old subjects before it appends.
        fragment.setPageIndex(1);
        fragment.requestSubjects();
    }
}
