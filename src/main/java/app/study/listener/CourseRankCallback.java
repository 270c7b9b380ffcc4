/*
 * Header bar handler for CourseRankActivity. The left button finishes the activity, and a title
 * tap refreshes the current tab after the base handling.
 */
package app.study.listener;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.study.activity.CourseRankActivity;

/**
	 * Header点击事件
	 */
	public class CourseRankCallback extends HeaderBar.HeaderClickListener {
		public final CourseRankActivity mActivity;

		public CourseRankCallback(CourseRankActivity activity) {
			mActivity = activity;
		}

		@Override
		public void onLeftClick() {
			mActivity.finish();
		}

		@Override
		public void onTitleClick() {
			// Base title handling runs before the refresh.
			super.onTitleClick();
			CourseRankActivity.refreshCurrentTab(mActivity);
		}
	}
