package app.notice.ui;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

/**
 * Paging for AwardNoticeFragment: load more advances pageNo, refresh resets it to 1; both reload.
 */
public class AwardRefreshListener implements RefreshListView.RefreshListener {
    public final AwardNoticeFragment owner;

    public AwardRefreshListener(AwardNoticeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore() {
        // Increment before reloading, since loadNotices sends the current pageNo.
        AwardNoticeFragment.getPageNoAndIncrement(owner);
        AwardNoticeFragment.reloadNotices(owner);
    }

    @Override
    public void onRefresh() {
        AwardNoticeFragment.setPageNo(owner, 1);
        AwardNoticeFragment.reloadNotices(owner);
    }
}
