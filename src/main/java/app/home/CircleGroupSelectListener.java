/*
 * Reacts to a pick in the horizontal circle picker by reading the chosen circle from
 * CircleFragment's list.
 */
package app.home;

import com.sylefen.saas_reconfiguration.modules.circle.bean.MyCircleVo;

import app.ui.widget.HorizontalPicker;

public class CircleGroupSelectListener implements HorizontalPicker.OnItemClickListener {

	public final CircleFragment host;

	public CircleGroupSelectListener(CircleFragment host) {
		this.host = host;
	}

	@Override
	public void onItemSelected(int item) {
		MyCircleVo circle = CircleFragment.getCircles(this.host).get(item);
		// Picking the group that is already selected returns early, so no page switch happens.
		if (CircleFragment.getSelectedGroupId(this.host).equals(circle.getGroupId())) {
			return;
		}
		CircleFragment.setSelectedGroupId(this.host, circle.getGroupId());
		// Stores the new group id first, then passes the clicked position and the stored selected
		// index to the page switch.
		CircleFragment.callSwitchPage(this.host, item, CircleFragment.getSelectedIndex(this.host));
	}
}
