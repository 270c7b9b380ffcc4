/*
 * Forwards tab selection to ActivityTabFragment so the newly selected child refreshes; reselecting
 * the current tab does nothing.
 */
package activity.fragment;

import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

/**
 * @see {@link ActivityTabFragment}
 */
public class TabSelectListener implements V4_TabSelectorView_Second.OnTabSelectListener {
	public final ActivityTabFragment tabFragment;

	public TabSelectListener(ActivityTabFragment tabFragment) {
		this.tabFragment = tabFragment;
	}

	@Override
	public void onTabSelected(int position) {
		ActivityTabFragment.refreshCurrentTab(tabFragment);
	}

	@Override
	public void onTabReselected(int position) {
	}
}
