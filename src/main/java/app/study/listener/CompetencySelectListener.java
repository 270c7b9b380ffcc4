/*
 * Handles picks in the second-level competency picker. It resets paging to 1, records the selected
 * competency id, shows loading, recolors the tabs and reloads the course list.
 */
package app.study.listener;

import app.ui.widget.HorizontalPicker;

import com.sylefen.saas_reconfiguration.modules.study.activity.CourseListInTypeActivity;

/**
	 * 二级能力单选
	 */
	public class CompetencySelectListener implements HorizontalPicker.OnItemClickListener {
		public final CourseListInTypeActivity mActivity;

		public CompetencySelectListener(CourseListInTypeActivity activity) {
			mActivity = activity;
		}

		@Override
		public void onItemSelected(int position) {
			CourseListInTypeActivity.setPageNo(mActivity, 1);
			// Position 0 maps to id 0 without reading the list, and any other position reads that
			// entry's id; for example, position 2 stores the id of list item 2.
			CourseListInTypeActivity.setSecondCompetencyId(mActivity, position == 0 ? 0 : CourseListInTypeActivity.getCompetencyList(mActivity).get(position).getCompetencyId());
			mActivity.showLoading();
			CourseListInTypeActivity.callUpdateTabColors(mActivity);
			CourseListInTypeActivity.callLoadCourseList(mActivity);
		}
	}
