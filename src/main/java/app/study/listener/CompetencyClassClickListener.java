/*
 * When a first-level competency tab is chosen, it shows loading, asks the activity to load that
 * class's sub-competencies and then updates the tab highlighting.
 */
package app.study.listener;

import app.ui.widget.HorizontalPicker;

import com.sylefen.saas_reconfiguration.modules.study.activity.SearchCourseActivity;

/**
	 * 能力树第一层被点击
	 */
	public class CompetencyClassClickListener implements HorizontalPicker.OnItemClickListener {
		public final SearchCourseActivity mActivity;

		public CompetencyClassClickListener(SearchCourseActivity activity) {
			mActivity = activity;
		}

		@Override
		public void onItemSelected(int position) {
			mActivity.showLoading();
			// position indexes the list stored by CompetencyClassLoadCallback, and a position
			// outside that list throws.
			mActivity.loadSubCompetencies(SearchCourseActivity.getCompetencyClasses(mActivity).get(position));
			SearchCourseActivity.callUpdateTabHighlight(mActivity);
		}
	}
