/*
 * Connects pull-to-refresh and load-more on the theme course list to
 * CourseThemeActivity.callLoadCourses.
 */
package app.study.listener;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.study.activity.CourseThemeActivity;

/**
	 * 专题课程列表下拉刷新
	 */
	public class CourseThemeRefreshListener implements RefreshListView.RefreshListener {
		public final CourseThemeActivity mActivity;

		public CourseThemeRefreshListener(CourseThemeActivity activity) {
			mActivity = activity;
		}

		@Override
		public void onLoadMore() {
			// Load-more keeps the current page number, so which page comes next depends on where
			// the activity advances it.
			CourseThemeActivity.callLoadCourses(mActivity);
		}

		@Override
		public void onRefresh() {
			// A refresh restarts at page 1 before loading.
			CourseThemeActivity.setPageNo(mActivity, 1);
			CourseThemeActivity.callLoadCourses(mActivity);
		}
	}
