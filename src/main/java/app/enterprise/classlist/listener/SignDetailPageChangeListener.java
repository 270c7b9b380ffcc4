/*
 * Keeps the sign-detail tabs in step with swipes of the pager; only page selection is handled.
 */
package app.enterprise.classlist.listener;

import android.support.v4.view.ViewPager;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.SignDetailActivity;

public class SignDetailPageChangeListener implements ViewPager.OnPageChangeListener {
	public final SignDetailActivity activity;

	public SignDetailPageChangeListener(SignDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int page) {
		// Page 0 opens the signed tab, page 1 the late tab and page 2 the not-signed tab. Any
		// other index changes nothing.
		if (page == 0)
			SignDetailActivity.openSignedTab(activity);
		else if (page == 1)
			SignDetailActivity.openLateTab(activity);
		else if (page == 2)
			SignDetailActivity.openNotSignTab(activity);
	}
}
