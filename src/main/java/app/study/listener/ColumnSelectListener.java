/*
 * Reacts to a tap in the column picker. It shows loading, restarts paging at page 1 and loads the
 * course list for the chosen column's id.
 */
package app.study.listener;

import app.ui.widget.HorizontalPicker;

import com.sylefen.saas_reconfiguration.modules.study.activity.CourseListInTypeActivity;

/**
	 * 栏目单选
	 */
	public class ColumnSelectListener implements HorizontalPicker.OnItemClickListener {
		public final CourseListInTypeActivity mActivity;

		public ColumnSelectListener(CourseListInTypeActivity activity) {
			mActivity = activity;
		}

		@Override
		public void onItemSelected(int position) {
			mActivity.showLoading();
			// Setting page 1 before loading makes CourseListLoadCallback clear the old list
			// instead of appending to it.
			CourseListInTypeActivity.setPageNo(mActivity, 1);
			CourseListInTypeActivity.setColumnId(mActivity, CourseListInTypeActivity.getColumns(mActivity).get(position).getColumnId());
			CourseListInTypeActivity.callLoadCourseList(mActivity);
		}
	}
