/*
 * Handles page changes in the image viewer of DisplayImageActivity. Each selection updates the
 * page label, restarts read recording for a course, tracks an event and saves the reading position
 * to the local database. Only onPageSelected has behaviour; the scroll callbacks are empty.
 */
package app.course.callback;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import app.preferences.UserPrefs;
import app.ui.util.LocalDbHelper;
import com.sylefen.saas_reconfiguration.modules.course.activity.DisplayImageActivity;
import com.sylefen.saas_reconfiguration.modules.course.db.PPTRecord;

public class DisplayImagePageChangeListener implements ViewPager.OnPageChangeListener {

	public final DisplayImageActivity activity;

	public DisplayImagePageChangeListener(DisplayImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageSelected(int index) {
		// The label is one-based. Example: index 2 of 10 images shows "3 / 10".
		DisplayImageActivity.getPageNumView(this.activity).setText((index + 1) + " / " + DisplayImageActivity.getImageUrls(this.activity).size());
		if (!TextUtils.isEmpty(DisplayImageActivity.getCourseId(this.activity))) {
			// The recorder is stopped, started and then uploaded, in that order. This only happens
			// when a course id is present.
			DisplayImageActivity.getReadRecorder(this.activity).stop();
			DisplayImageActivity.getReadRecorder(this.activity).start();
			DisplayImageActivity.getReadRecorder(this.activity).upload();
		}
		DisplayImageActivity.trackEvent(this.activity, "\u67e5\u770b\u7ec4\u56fe", "\u7ffb\u9875");
		
		// The record is created lazily on the first selection, keyed by user id and resource URL.
		// The same record is reused for later pages.
		if (DisplayImageActivity.getPptRecord(this.activity) == null) {
			DisplayImageActivity.setPptRecord(this.activity, new PPTRecord(UserPrefs.getUserId(), DisplayImageActivity.getResUrl(this.activity), index));
		}
		DisplayImageActivity.getPptRecord(this.activity).setPage(index);
		// reaching the last page resets the saved position to the start
		if (index == DisplayImageActivity.getImageUrls(this.activity).size() - 1) {
			// Example: with 10 images, index 9 saves page 0, while index 4 saves page 4.
			DisplayImageActivity.getPptRecord(this.activity).setPage(0);
		}
		// Saved on every page selection, not only when leaving.
		LocalDbHelper.getDatabase().save(DisplayImageActivity.getPptRecord(this.activity));
	}

}
