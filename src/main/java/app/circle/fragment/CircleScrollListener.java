/*
 * Shows CircleFragment's floating tab bar once the header tab bar has scrolled out of view, and
 * hides it again when the header tab bar returns.
 */
package app.circle.fragment;

import android.view.View;
import android.widget.AbsListView;

public class CircleScrollListener implements AbsListView.OnScrollListener {

    private final CircleFragment owner;

    public CircleScrollListener(CircleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Hidden while the header tab bar's top (its top plus the header's top) is still at or
        // below the list top and the first visible item is no further than header count + 1 (2
        // with one header); otherwise shown.
        if (owner.headerTabSelector.getTop() + owner.headerView.getTop() >= 0
                && firstVisibleItem <= owner.listView.getHeaderViewsCount() + 1) {
            owner.floatLayout.setVisibility(View.GONE);
        } else {
            owner.floatLayout.setVisibility(View.VISIBLE);
        }
    }
}
