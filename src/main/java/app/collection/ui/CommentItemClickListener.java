/*
 * Routes a tap on the comment list to CommentListFragment.openCommentSubject, first subtracting
 * the list's header rows so the position becomes an index into the comment data.
 */
package app.collection.ui;

import android.view.View;
import android.widget.AdapterView;

public class CommentItemClickListener implements AdapterView.OnItemClickListener {

    public final CommentListFragment fragment;

    public CommentItemClickListener(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.openCommentSubject(position - fragment.getListView().getHeaderViewsCount());
    }
}
