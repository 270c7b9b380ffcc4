/*
 * Tab listener for CourseRankActivity that refreshes the current tab when a different tab is
 * selected. Tapping the tab that is already selected does nothing.
 */
package app.study.listener;

import com.sylefen.saas_reconfiguration.modules.study.activity.CourseRankActivity;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

/**
	 * Tab点击事件
	 */
	public class CourseRankTabListener implements V4_TabSelectorView_Second.OnTabSelectListener {
		public final CourseRankActivity mActivity;

		public CourseRankTabListener(CourseRankActivity activity) {
			mActivity = activity;
		}

		@Override
		public void onTabSelected(int position) {
			// position is unused, and refreshCurrentTab works from the activity's own state.
			CourseRankActivity.refreshCurrentTab(mActivity);
		}

		@Override
		public void onTabReselected(int position) {
			// 不做处理
		}
	}
