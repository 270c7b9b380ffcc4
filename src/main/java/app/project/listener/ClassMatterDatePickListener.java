/*
 * Applies a date picked in the date-time dialog to the class matter screen, and reloads its events
 * only when the picked month differs from the current one.
 */
package app.project.listener;

import app.dialog.DateTimePickerDialog;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassMatterActivity;

import org.joda.time.DateTime;

public class ClassMatterDatePickListener implements DateTimePickerDialog.OnDateTimeSelectedListener {
	public final ClassMatterActivity activity;
	public ClassMatterDatePickListener(ClassMatterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateTimeSelected(DateTime date) {
		// Only the year and month are compared, so picking another day in the current month does
		// nothing: the label does not change and nothing reloads.
		if(ClassMatterActivity.getDate(activity).getYear()==date.getYear()&&ClassMatterActivity.getDate(activity).getMonthOfYear()==date.getMonthOfYear()) return;
		
		ClassMatterActivity.setDate(activity, date);
		ClassMatterActivity.getSelectDateView(activity).setText(ClassMatterActivity.getDate(activity).toString(activity.getString(R.string.date_time_pattern_002)));
		ClassMatterActivity.setLoading(activity, true);
		ClassMatterActivity.reloadEvents(activity);
	}
	
}
