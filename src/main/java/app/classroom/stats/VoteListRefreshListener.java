/*
 * Drives ClassVoteListFragment's paging: refresh asks for page 1, load-more for the next page,
 * both through requestPage.
 */
package app.classroom.stats;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

public class VoteListRefreshListener implements RefreshListView.RefreshListener {
    private final ClassVoteListFragment fragment;

    public VoteListRefreshListener(ClassVoteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.pageIndex = 1;
        fragment.requestPage();
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request; VoteListCallback steps it back when the request fails.
        fragment.pageIndex++;
        fragment.requestPage();
    }
}
