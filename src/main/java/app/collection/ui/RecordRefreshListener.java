/*
 * Relays the comment list's gestures to MyCommentFragment. A refresh sets pageIndex to 1 before
 * requesting; a load-more requests with pageIndex unchanged. Both pass false as the second
 * argument.
 */
package app.collection.ui;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

/**
 *  我的评论列表刷新加载回调
 */
public class RecordRefreshListener implements RefreshListView.RefreshListener
{
    public final MyCommentFragment fragment;


    public RecordRefreshListener(MyCommentFragment fragment)
    {
        this.fragment = fragment;
    }


    @Override
    public void onRefresh()
    {
        MyCommentFragment.setPageIndex(fragment, 1);
        MyCommentFragment.requestCommentsOf(fragment, false);
    }


    @Override
    public void onLoadMore()
    {
        MyCommentFragment.requestCommentsOf(fragment, false);
    }

}
