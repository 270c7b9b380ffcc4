/*
 * Toggles a column group on click. An open group is collapsed; a closed one is expanded without
 * animation and the activity is asked to make sure its courses are loaded.
 */
package app.lanromex.callback;

import android.view.View;
import android.widget.ExpandableListView;

import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.DataColumnInfoActivity;

/**
 * === 分组点击展开 ===
 * 栏目分组点击展开或收起课程列表，展开时加载该分组课程。
 * 触发原因：栏目列表分组点击。
 */
public class DataColumnGroupClickListener implements ExpandableListView.OnGroupClickListener {
    public final DataColumnInfoActivity activity;

    public DataColumnGroupClickListener(DataColumnInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (parent.isGroupExpanded(groupPosition)) {
            parent.collapseGroup(groupPosition);
        } else {
            parent.expandGroup(groupPosition, false);
            // Courses are ensured only on expand, never on collapse.
            DataColumnInfoActivity.ensureCourses(activity, groupPosition);
        }
        // Returning true marks the click as handled, so the list does not run its own toggle on
        // top of this one.
        return true;
    }
}
