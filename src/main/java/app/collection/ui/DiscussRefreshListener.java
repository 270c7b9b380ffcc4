/*
 * Handles paging gestures for MyCommentsFragment. Refresh shows the progress dialog, resets the
 * page to 1 and reloads. Load-more reloads at the current page without the dialog.
 */
package app.collection.ui;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

public class DiscussRefreshListener implements RefreshListView.RefreshListener {

    public final MyCommentsFragment fragment;

    public DiscussRefreshListener(MyCommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.loadComments();
    }

    @Override
    public void onRefresh() {
        MyCommentsFragment.showProgressDialogOf(fragment);
        MyCommentsFragment.setPage(fragment, 1);
        fragment.loadComments();
    }
}
