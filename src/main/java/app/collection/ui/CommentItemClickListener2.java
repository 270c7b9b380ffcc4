/*
 * Opens the course behind a tapped row of the user's comment list.
 */
package app.collection.ui;

import android.view.View;
import android.widget.AdapterView;

public class CommentItemClickListener2 implements AdapterView.OnItemClickListener {
    public final MyCommentFragment fragment;

    public CommentItemClickListener2(MyCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows count in position, so subtracting them gives the index into comments;
        // openComment rejects indexes outside the list.
        MyCommentFragment.openCommentOf(fragment, position - MyCommentFragment.getListView(fragment).getHeaderViewsCount());
    }
}
