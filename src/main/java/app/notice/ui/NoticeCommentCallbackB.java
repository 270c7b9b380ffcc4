/*
 * Handles the end of a comment request for NoticeFragment. Success runs refreshAfterDelete, shows
 * a fixed string resource and closes the reply dialog. Failure runs refreshAfterHide and then
 * shows the returned message text, leaving the dialog as it is.
 */
package app.notice.ui;

import app.http.callbacks.HttpCallback;

import com.sylefen.manager_dhcx.R;

public class NoticeCommentCallbackB extends HttpCallback {
    public final NoticeFragment fragment;
    public NoticeCommentCallbackB(NoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String t, int total, String msgExt) {
        //操作成功后，刷新数据
        NoticeFragment.refreshAfterDelete(fragment);
        // The text comes from the fragment's resources, so the fragment must still be attached
        // here.
        NoticeFragment.showFailure(fragment, fragment.getString(R.string.comment_notice_fragment_011));
        NoticeFragment.hideReplyDialog(fragment);
    }

    @Override
    public void onFailure(int statusCode, String msgExt) {
        NoticeFragment.refreshAfterHide(fragment);
        NoticeFragment.showMessageText(fragment, msgExt);
    }
}
