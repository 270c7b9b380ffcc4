/*
 * When the adapter asks for more, advances the comment page, e.g. 1 to 2, and reloads;
 * CommentLoadCallback.onError steps it back on failure.
 */
package syrofen.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class CommentLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    public final SyroFenCommentFragment fragment;

    public CommentLoadMoreListener(SyroFenCommentFragment fragment) { this.fragment = fragment; }

    @Override
    public void onLoadMoreRequested() {
        SyroFenCommentFragment.getAndIncrementPageNum(fragment);
        SyroFenCommentFragment.reloadComments(fragment);
    }
}
