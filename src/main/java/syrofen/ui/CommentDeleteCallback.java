package syrofen.ui;

import com.sylefen.manager_dhcx.R;

import app.ui.util.CommonUtils;
import app.http.callbacks.HttpCallback;

public class CommentDeleteCallback extends HttpCallback {

    public final SyroFenCommentFragment fragment;
    /**
     * Index captured when delete was requested; removal assumes the list has not shifted since.
     */
    public final int position;

    public CommentDeleteCallback(SyroFenCommentFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onSuccess(String data, int count, String msg) {
        SyroFenCommentFragment.showDeleteSuccess(fragment,
            fragment.getString(R.string.course_package_comment_fragment_004));
        // Removes by index, so the list must still match the index from the request.
        SyroFenCommentFragment.getComments(fragment).remove(position);
        SyroFenCommentFragment.getCommentCountView(fragment).setText(
            fragment.getString(R.string.course_package_comment_fragment_003,
            SyroFenCommentFragment.decrementCommentCount(fragment)));
        CommonUtils.setVisible(SyroFenCommentFragment.getEmptyView(fragment),
            SyroFenCommentFragment.getComments(fragment).isEmpty());
        SyroFenCommentFragment.getCommentAdapter(fragment).notifyDataSetChanged();
    }

    @Override
    public void onError(int errorCode, String msg) {
        SyroFenCommentFragment.showDeleteFailure(fragment, msg);
    }
}
