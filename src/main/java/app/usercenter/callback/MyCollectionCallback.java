/*
 * Header handler for the collection screen. Left closes it, a title tap refreshes the current
 * page, and right opens collection search for the page in view.
 */
package app.usercenter.callback;

import android.content.Intent;
import android.text.TextUtils;

import com.sylefen.saas_reconfiguration.modules.usercenter.activity.CollectionSearchActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.MyCollectionActivity;

import app.ui.widget.HeaderBar;

public class MyCollectionCallback extends HeaderBar.HeaderClickListener {
	public final MyCollectionActivity activity;

	public MyCollectionCallback(MyCollectionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLeftClick() {
		activity.finish();
	}
	
	@Override
	public void onRightClick() {
		super.onRightClick();
		// With null or empty codes, the right button does nothing.
		if (!TextUtils.isEmpty(MyCollectionActivity.getCollectionCodes(activity))) {
			Intent searchIntent = new Intent(MyCollectionActivity.getActivityContext(activity),
					CollectionSearchActivity.class);
			// The character of the codes string at the pager's current index is sent as pageKey,
			// so codes "xyz" on page 1 give "y"; an index past the end of the string throws.
			searchIntent.putExtra("pageKey", ""
					+ MyCollectionActivity.getCollectionCodes(activity).charAt(
							MyCollectionActivity.getViewPager(activity).getCurrentItem()));
			activity.startActivity(searchIntent);
		}
	}
	
	@Override
	public void onTitleClick() {
		super.onTitleClick();
		MyCollectionActivity.refreshCurrentPage(activity);
	}
}
