package app.notice.ui;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

/**
 * Paging for NoticeFragment: load more advances the page index, refresh resets it to 1.
 */
public class CommentRefreshListener implements RefreshListView.RefreshListener {
    public final NoticeFragment owner;

    public CommentRefreshListener(NoticeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore() {
        // Increment first, because fetchNoticeList reads the current index.
        NoticeFragment.getAndIncrementPageIndex(owner);
        NoticeFragment.fetchNoticeList(owner);
    }

    @Override
    public void onRefresh() {
        NoticeFragment.setPageIndex(owner, 1);
        NoticeFragment.fetchNoticeList(owner);
    }
}
