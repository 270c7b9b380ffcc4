/*
 * Keeps the theme screen's header in step with the list by passing the first visible item position
 * to updateHeaderAt.
 */
package app.study.listener;

import android.widget.AbsListView;

import com.sylefen.saas_reconfiguration.modules.study.activity.CourseThemeActivity;

/**
	 * 专题列表滚动变换明细大分类
	 */
	public class CourseThemeScrollListener implements AbsListView.OnScrollListener {
		public final CourseThemeActivity mActivity;

		public CourseThemeScrollListener(CourseThemeActivity activity) {
			mActivity = activity;
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// do nothing;
		}

		@Override
		public void onScroll(AbsListView view, int position, int visibleItemCount, int totalItemCount) {
			// This runs on every scroll callback, including small moves, so updateHeaderAt is
			// called often with the index of the first visible item.
			CourseThemeActivity.updateHeaderAt(mActivity, position);
		}
	}
