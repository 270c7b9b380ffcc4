/*
 * Connects the list's gestures to MyCommentFragment. Load-more advances pageIndex and requests
 * that page. Refresh shows progress, resets to page 1 so the callback clears old comments, then
 * requests again.
 */
package app.circle.fragment;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

/**
 * 
 * 描述：Fragment监听器
 */
class MyCommentRefreshListener implements RefreshListView.RefreshListener {

    private final MyCommentFragment fragment;

    MyCommentRefreshListener(MyCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.nextPageIndex();
        fragment.requestMyComments();
    }

    @Override
    public void onRefresh() {
        fragment.showRefreshProgress();
        fragment.setPageIndex(1);
        fragment.requestMyComments();
    }
}
