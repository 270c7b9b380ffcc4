package app.notice.ui;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

/**
 * Paging for AppreciateNoticeFragment: load more advances pageNo, refresh resets it to 1; both
 * reload.
 */
public class PagedRefreshListener implements RefreshListView.RefreshListener {
    public final AppreciateNoticeFragment owner;

    public PagedRefreshListener(AppreciateNoticeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore() {
        // Must come before the reload, which reads pageNo; a failed load undoes this step.
        AppreciateNoticeFragment.getAndIncrementPageNo(owner);
        AppreciateNoticeFragment.reloadNotices(owner);
    }

    @Override
    public void onRefresh() {
        AppreciateNoticeFragment.setPageNo(owner, 1);
        AppreciateNoticeFragment.reloadNotices(owner);
    }
}
