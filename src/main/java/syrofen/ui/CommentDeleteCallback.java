/*
 * Finishes a comment delete started by SyroFenCommentFragment.onActionSelected. On success it
 * removes the captured comment from the shared list, decrements the fragment's comment count, and
 * refreshes the title text, empty view and adapter. On failure it only shows the server message.
 */
package syrofen.ui;

import com.sylefen.manager_dhcx.R;

import app.ui.util.CommonUtils;
import app.http.callbacks.HttpCallback;

public class CommentDeleteCallback extends HttpCallback {

    public final SyroFenCommentFragment fragment;
    /**
     * Index captured when delete was requested; the comment at it then is the one removed.
     */
    public final int position;
    /**
     * Typed as Object so remove(comment) resolves to ArrayList.remove(Object), which drops the
     * first equal element, rather than remove(int).
     */
    private final Object comment;

    public CommentDeleteCallback(SyroFenCommentFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
        // Throws IndexOutOfBoundsException when position is outside the list at construction time.
        this.comment = SyroFenCommentFragment.getComments(fragment).get(position);
    }

    @Override
    public void onSuccess(String data, int count, String msg) {
        SyroFenCommentFragment.showDeleteSuccess(fragment,
            fragment.getString(R.string.course_package_comment_fragment_004));
        // Removes the comment held at request time, even if the list shifted since.
        SyroFenCommentFragment.getComments(fragment).remove(comment);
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
