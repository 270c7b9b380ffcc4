/*
 * Column picker handler on the search screen. It shows loading, resets paging to page 1, stores
 * the chosen column's id and reloads the search results.
 */
package app.study.listener;

import app.ui.widget.HorizontalPicker;

import com.sylefen.saas_reconfiguration.modules.study.activity.SearchCourseActivity;

/**
	 * 搜索栏目单选
	 */
	public class SearchColumnSelectListener implements HorizontalPicker.OnItemClickListener {
		public final SearchCourseActivity mActivity;

		public SearchColumnSelectListener(SearchCourseActivity activity) {
			mActivity = activity;
		}

		@Override
		public void onItemSelected(int position) {
			mActivity.showLoading();
			// Page 1 makes SearchCourseListCallback clear the old results instead of appending to
			// them.
			SearchCourseActivity.setPageIndex(mActivity, 1);
			SearchCourseActivity.setColumnId(mActivity, SearchCourseActivity.getColumns(mActivity).get(position).getColumnId());
			SearchCourseActivity.callLoadCourses(mActivity);
		}
	}
