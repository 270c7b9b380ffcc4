/*
 * Forwards list taps to MyCommentsFragment through its static helpers, converting the adapter
 * position into a data index by removing header rows before opening the related subject.
 */
package app.collection.ui;

import android.view.View;
import android.widget.AdapterView;

public class DiscussItemClickListener implements AdapterView.OnItemClickListener {
    public final MyCommentsFragment fragment;

    public DiscussItemClickListener(MyCommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows are subtracted first, so openRelatedSubject may receive a negative index.
        MyCommentsFragment.openRelatedSubjectOf(fragment, position - MyCommentsFragment.listViewOf(fragment).getHeaderViewsCount());
    }
}
