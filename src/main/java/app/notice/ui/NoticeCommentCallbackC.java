/*
 * Handles the end of a comment request for NoticeFragment. Success runs refreshAfterMark, shows a
 * fixed string resource and closes the reply dialog. Failure shows the returned message first and
 * then reloads the messages, leaving the dialog open.
 */
package app.notice.ui;

import app.http.callbacks.HttpCallback;

import com.sylefen.manager_dhcx.R;

public class NoticeCommentCallbackC extends HttpCallback {
    public final NoticeFragment fragment;

    public NoticeCommentCallbackC(NoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String t, int total, String msgExt) {
        //操作成功后，刷新数据
        NoticeFragment.refreshAfterMark(fragment);
        // Fragment.getString needs the fragment to be attached when the callback runs.
        NoticeFragment.showPrompt(fragment, fragment.getString(R.string.comment_notice_fragment_011));
        NoticeFragment.hideReplyDialog(fragment);
    }

    @Override
    public void onFailure(int statusCode, String msgExt) {
        NoticeFragment.showTip(fragment, msgExt);
        NoticeFragment.reloadMessages(fragment);
    }
}
