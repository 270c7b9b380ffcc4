/*
 * Keeps the viewer's page counter in step with the ViewPager and notifies the activity after each
 * page selection; scroll events are ignored.
 */
package app.picture.ui;

import android.support.v4.view.ViewPager;

import com.sylefen.saas_reconfiguration.function.picture.activity.PictureViewerActivity;

/**
 * ViewPager的页码改变回调
 */
public class PictureViewerPageListener implements ViewPager.OnPageChangeListener {
	
	public final PictureViewerActivity activity;

	public PictureViewerPageListener(PictureViewerActivity activity) {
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
		// Pages are 0-based, so with 5 pictures, page 0 shows "1/5" and page 4 shows "5/5".
		PictureViewerActivity.getIndexView(activity).setText((page + 1) + "/" + PictureViewerActivity.getPictures(activity).size());
		PictureViewerActivity.onPageChanged(activity);
	}

}
