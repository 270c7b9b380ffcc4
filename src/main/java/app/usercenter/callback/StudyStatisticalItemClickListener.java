/*
 * Handles picking an entry from the year popup. It closes the popup, shows loading, and passes the
 * year list value at this position to both setUserId and loadYearStatistic. It then updates the
 * year and choice labels. Position 0 is special: both labels get fixed strings (015 and 019)
 * instead of the year-formatted string and the passed title.
 */
package app.usercenter.callback;

import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.StudyStatisticalActivity;

public class StudyStatisticalItemClickListener implements View.OnClickListener {
	public final StudyStatisticalActivity activity;
	public final int position;
	public final String title;

	public StudyStatisticalItemClickListener(StudyStatisticalActivity activity, int position, String title) {
		this.activity = activity;
		this.position = position;
		this.title = title;

	}

	@Override
	public void onClick(View v) {
		StudyStatisticalActivity.getYearPopup(activity).dismiss();
		activity.showLoading();
		// The same year list element is read for both calls, so they always receive the same
		// value.
		StudyStatisticalActivity.setUserId(activity, StudyStatisticalActivity.getYearList(activity).get(position));
		StudyStatisticalActivity.loadYearStatistic(activity, StudyStatisticalActivity.getYearList(activity).get(position));
		// For any position other than 0, string 016 is formatted with that position's year value.
		// For example, position 2 uses getYearList().get(2).
		StudyStatisticalActivity.getYearText(activity).setText(position == 0 ? activity.getString(R.string.study_statistical_activity_015) : activity
				.getString(R.string.study_statistical_activity_016, StudyStatisticalActivity.getYearList(activity).get(position)));
		StudyStatisticalActivity.getChooseText(activity).setText(position == 0 ? activity.getString(R.string.study_statistical_activity_019) : title);
	}
}
