package app.notice.ui;

import android.content.DialogInterface;

/**
 * Clears reply state on cancel, so the next send cannot target a stale comment.
 */
public class CommentCancelListener implements DialogInterface.OnCancelListener {
    public final NoticeFragment owner;

    public CommentCancelListener(NoticeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // A reply type of 0 makes CourseSelectCallback skip sending.
        NoticeFragment.setReplyType(owner, 0);
        NoticeFragment.setParentCommentId(owner, 0L);
        NoticeFragment.setSubjectIdValue(owner, "");
        NoticeFragment.setCommentIdValue(owner, "");
    }
}
