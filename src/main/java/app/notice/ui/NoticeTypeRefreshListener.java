package app.notice.ui;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

/**
 * Pull-to-refresh for the notice center; resets the list, replays the header sections named in
 * topNoticeItem, then finishes refresh only when no requests are pending.
 */
public class NoticeTypeRefreshListener implements RefreshListView.RefreshListener {
    public final NoticeCenterFragment owner;

    public NoticeTypeRefreshListener(NoticeCenterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRefresh() {
        NoticeCenterFragment.resetNoticeList(owner);
        // Refresh restarts at page 0 here, unlike the other fragments in this package which start
        // at 1.
        NoticeCenterFragment.setPageIndex(owner, 0);
        // Each character selects a header section to reload
        for (int i = 0; i < NoticeCenterFragment.topNoticeItem(owner).length(); i++) {
            if ('B' == NoticeCenterFragment.topNoticeItem(owner).charAt(i)) {
                NoticeCenterFragment.hideAllHeaders(owner);
                NoticeCenterFragment.headContainer(owner);
            } else if ('C' == NoticeCenterFragment.topNoticeItem(owner).charAt(i)) {
                NoticeCenterFragment.hideAllHeaders(owner);
                NoticeCenterFragment.headClassLayout(owner);
            } else if ('D' == NoticeCenterFragment.topNoticeItem(owner).charAt(i)) {
                NoticeCenterFragment.hideAllHeaders(owner);
                NoticeCenterFragment.headWorkContent(owner);
            } else if ('E' == NoticeCenterFragment.topNoticeItem(owner).charAt(i)) {
                NoticeCenterFragment.hideAllHeaders(owner);
                NoticeCenterFragment.hasWorkHeader(owner);
            }
            // A separate if rather than else-if, but 'F' cannot also match B to E, so behaviour is
            // the same.
            if ('F' == NoticeCenterFragment.topNoticeItem(owner).charAt(i)) {
                NoticeCenterFragment.hideAllHeaders(owner);
                NoticeCenterFragment.hasActivityHeader(owner);
            }
        }
        // With requests still pending, finishRefresh is left to whatever completes them.
        if (NoticeCenterFragment.getPendingRequests(owner) == 0) {
            NoticeCenterFragment.hasClassHeader(owner);
            NoticeCenterFragment.hasTaskHeader(owner).finishRefresh();
        }
    }
}
