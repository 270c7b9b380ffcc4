/*
 * Runnable that smoothly scrolls the theme activity's list back to position 0, so the scroll can
 * be posted and run later.
 */
package app.study.listener;

import com.sylefen.saas_reconfiguration.modules.study.activity.CourseThemeActivity;

/**
	 * 滑到列表顶端
	 */
	public class ScrollToTopRunnable implements Runnable {
		public final CourseThemeActivity mActivity;

		public ScrollToTopRunnable(CourseThemeActivity activity) {
			mActivity = activity;
		}

		@Override
		public void run() {
			CourseThemeActivity.getListView(mActivity).smoothScrollToPosition(0);
		}
	}
