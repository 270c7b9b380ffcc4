/*
 * Turns the list view's two gestures into page changes on ClassNoticeFragment and then asks it to
 * request that page. Refresh resets to page 1, which makes the list callback clear old records.
 * Load-more advances one page.
 */
package app.notice.ui;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView.RefreshListener;

public class ClassNoticeRefreshListener implements RefreshListener {

    public final ClassNoticeFragment fragment;

    public ClassNoticeRefreshListener(ClassNoticeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onRefresh() {
        ClassNoticeFragment.setPageIndex(fragment, 1);
        ClassNoticeFragment.triggerRequest(fragment);
    }

    @Override
    public void onLoadMore() {
        ClassNoticeFragment.nextPageIndex(fragment);
        ClassNoticeFragment.triggerRequest(fragment);
    }
}
