package app.notice.ui;

import com.sylefen.manager_dhcx.R;

import app.http.callbacks.HttpCallback;

/**
 * Result of sending a reply; success refreshes, confirms and closes the reply dialog.
 */
public class CommentNoticeCallback extends HttpCallback {
    public final NoticeFragment owner;

    public CommentNoticeCallback(NoticeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String data, int code, String msg) {
        NoticeFragment.refreshOnShow(owner);
        NoticeFragment.showAlert(owner, owner.getString(R.string.comment_notice_fragment_011));
        NoticeFragment.hideReplyDialog(owner);
    }

    @Override
    public void onFailure(int code, String msg) {
        // On failure the dialog stays open, so the user can try again.
        NoticeFragment.refreshOnRetry(owner);
        NoticeFragment.showDialogText(owner, msg);
    }
}
