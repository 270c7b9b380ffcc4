/*
 * When the comment poster reports a refresh, the notice fragment refreshes its data after the
 * reply and then closes the reply dialog.
 */
package app.notice.ui;

import app.comment.util.CommentPoster.RefreshListener;

public class ReloadListener implements RefreshListener {

    public final NoticeFragment fragment;

    public ReloadListener(NoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        NoticeFragment.refreshAfterReply(fragment);
        NoticeFragment.hideReplyDialog(fragment);
    }
}
