/*
 * Forwards clicks from a course row in CourseThemeAdapter to that adapter's CourseActionListener,
 * using the group and child positions captured when the row was bound. The row body maps to
 * onChildClick and the load-more strip maps to onLoadMore.
 */
package app.library.ui;

import android.view.View;

import com.sylefen.manager_dhcx.R;

/**
 * 课程列表子项点击监听
 */
public class ChildClickListener implements View.OnClickListener {
    public final CourseThemeAdapter adapter;
    public final int groupPosition;
    public final int childPosition;

    public ChildClickListener(CourseThemeAdapter adapter, int groupPosition, int childPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View v) {
        // When the adapter has no listener, both kinds of click are ignored.
        if (CourseThemeAdapter.getListener(adapter) == null) {
            return;
        }
        if (v.getId() == R.id.mLayoutItem) {
            CourseThemeAdapter.getListener(adapter).onChildClick(groupPosition, childPosition);
        } else if (v.getId() == R.id.mLayoutLoadMore) {
            CourseThemeAdapter.getListener(adapter).onLoadMore(groupPosition);
        }
    }
}
