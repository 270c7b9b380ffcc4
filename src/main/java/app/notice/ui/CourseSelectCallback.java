package app.notice.ui;

import android.text.TextUtils;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

import app.comment.dialog.CommentDialog;

import java.util.List;

/**
 * Send handler of the comment dialog; attachments, courses, mentions and anonymous are ignored.
 */
public class CourseSelectCallback implements CommentDialog.OnSendListener {
    public final NoticeFragment owner;

    public CourseSelectCallback(NoticeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSend(String comment, List<String> attachments, List<CourseItemBean> courses, List<Long> atUserIds, boolean anonymous) {
        if (TextUtils.isEmpty(comment)) {
            NoticeFragment.showWarning(owner, owner.getString(R.string.comment_notice_fragment_001));
        } else {
            // A reply is sent only when a reply type, subject and comment are all set; otherwise
            // nothing happens, with no message.
            if (NoticeFragment.getReplyType(owner) > 0 && !TextUtils.isEmpty(NoticeFragment.getSubjectId(owner)) && !TextUtils.isEmpty(NoticeFragment.getCommentId(owner))) {
                NoticeFragment.dispatchReplyByType(owner);
            }
        }
    }
}
