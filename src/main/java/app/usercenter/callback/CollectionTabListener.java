/*
 * Routes tab events of the collection screen: choosing a tab pauses the other pages from that
 * index, and tapping the current tab again refreshes the page in view.
 */
package app.usercenter.callback;

import com.sylefen.saas_reconfiguration.modules.usercenter.activity.MyCollectionActivity;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

public class CollectionTabListener implements V4_TabSelectorView_Second.OnTabSelectListener {
	public final MyCollectionActivity activity;

	public CollectionTabListener(MyCollectionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTabSelected(int index) {
		MyCollectionActivity.pauseOthersFrom(activity, index);
	}

	@Override
	public void onTabReselected(int index) {
		MyCollectionActivity.refreshCurrentPage(activity);
	}
}
