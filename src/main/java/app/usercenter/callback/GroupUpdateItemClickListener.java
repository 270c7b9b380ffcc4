/*
 * Records the tapped group as the selected group id and name in GroupUpdateActivity, then
 * refreshes the adapter so that rows can show the new selection.
 */
package app.usercenter.callback;

import android.view.View;
import android.widget.AdapterView;

import com.sylefen.saas_reconfiguration.modules.usercenter.activity.GroupUpdateActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.bean.PersonGroupVo;

public class GroupUpdateItemClickListener implements AdapterView.OnItemClickListener {
	public final GroupUpdateActivity activity;

	public GroupUpdateItemClickListener(GroupUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position is used directly as an index into the activity's groups list, so the list and
		// the adapter rows must be in the same order.
		PersonGroupVo vo = GroupUpdateActivity.getGroups(activity).get(position);
		GroupUpdateActivity.setSelectedGroupId(activity, vo.getId());
		GroupUpdateActivity.setSelectedGroupName(activity, vo.getName());
		GroupUpdateActivity.getAdapter(activity).notifyDataSetChanged();
	}
}
