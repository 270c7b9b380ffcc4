/*
 * Drives paging for CommentListFragment. Refresh resets the page to 1 so the callback replaces the
 * list, while load-more requests the page CommentsCallback last advanced to.
 */
package app.collection.ui;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

public class CommentRefreshListener implements RefreshListView.RefreshListener {

    public final CommentListFragment fragment;

    public CommentRefreshListener(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.fetchComments(false);
    }

    @Override
    public void onRefresh() {
        fragment.setPageIndex(1);
        fragment.fetchComments(false);
    }
}
