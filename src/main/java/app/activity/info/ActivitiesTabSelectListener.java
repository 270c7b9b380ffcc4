/*
 * Reselecting the current tab re-runs onFirstVisible on the fragment at the selector's checked
 * index, while a first selection does nothing here. The fragment list and tab selector are reached
 * through static accessors on the activity.
 */
package app.activity.info;

import com.sylefen.saas_reconfiguration.modules.activitys.activity.ActivitiesActivity;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_First;

public class ActivitiesTabSelectListener implements V4_TabSelectorView_First.OnTabSelectListener
{
	public final ActivitiesActivity activity;
	@Override
	public void onTabSelected(int index)
	{
	}

	@Override
	public void onTabReselected(int index) {
		// Re-run the first-visible handling of the fragment behind the current tab
		if (ActivitiesActivity.fragments(activity) != null) {
			int selectIndex = ActivitiesActivity.tabSelector(activity).getCurrentCheckIndex();
			// A negative index or one at or past the list size skips the call, so a selector with
			// more tabs than fragments never indexes out of range.
			if (selectIndex >= 0 && selectIndex < ActivitiesActivity.fragments(activity).size()) {
				ActivitiesActivity.fragments(activity).get(selectIndex).onFirstVisible();
			}
		}
	}

	public ActivitiesTabSelectListener(ActivitiesActivity activity)
	{
		this.activity= activity;
	}
}
