/*
 * Decides, for each group, whether a tap on a class-detail group header is consumed.
 */
package app.enterprise.classlist.listener;

import android.view.View;
import android.widget.ExpandableListView;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassDetailActivity;

public class ClassDetailGroupClickListener implements ExpandableListView.OnGroupClickListener {
	public final ClassDetailActivity activity;

	public ClassDetailGroupClickListener(ClassDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		// Returning true consumes the click, so a locked group neither expands nor collapses.
		// Returning false lets the list toggle it.
		return ClassDetailActivity.isGroupLocked(activity, groupPosition);
	}
}
