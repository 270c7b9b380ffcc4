/*
 * When the comment poster signals a refresh, the fragment runs its refreshAfterDetail step first
 * and then closes the reply dialog.
 */
package app.notice.ui;

import app.comment.util.CommentPoster.RefreshListener;

public class ResetRefreshListener implements RefreshListener {

    public final NoticeFragment fragment;

    public ResetRefreshListener(NoticeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onRefresh() {
        NoticeFragment.refreshAfterDetail(fragment);
        NoticeFragment.hideReplyDialog(fragment);
    }
}
