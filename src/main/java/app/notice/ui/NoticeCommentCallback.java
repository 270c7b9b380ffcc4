/*
 * Handles the end of a comment request made from NoticeFragment through the fragment's static
 * helpers. Success refreshes the data, shows a fixed string resource and closes the reply dialog,
 * in that order. Failure refreshes and shows the message text sent back with the error.
 */
package app.notice.ui;

import app.http.callbacks.HttpCallback;

import com.sylefen.manager_dhcx.R;

public class NoticeCommentCallback extends HttpCallback {
    public final NoticeFragment fragment;

    public NoticeCommentCallback(NoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String t, int total, String msgExt) {
        //操作成功后，刷新数据
        NoticeFragment.refreshAfterRemove(fragment);
        // Fragment.getString needs the fragment to be attached when the response arrives.
        NoticeFragment.showInfo(fragment, fragment.getString(R.string.comment_notice_fragment_011));
        NoticeFragment.hideReplyDialog(fragment);
    }

    @Override
    public void onFailure(int statusCode, String msgExt) {
        NoticeFragment.refreshAfterBlock(fragment);
        NoticeFragment.showSuccess(fragment, msgExt);
    }
}
