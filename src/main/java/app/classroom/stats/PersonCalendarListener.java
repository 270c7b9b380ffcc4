/*
 * Reacts to the calendar in PersonStatisticsFragment. Picking a day relabels the date and reloads
 * that day's sign-in records from page 1. Paging to another month only relabels the month header.
 */
package app.classroom.stats;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.project.view.CalendarView;

import java.util.Locale;

import org.joda.time.DateTime;

public class PersonCalendarListener implements CalendarView.OnDateChangeListener {
	public final PersonStatisticsFragment fragment;

	public PersonCalendarListener(PersonStatisticsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDateSelected(DateTime selectDate) {
		fragment.currentDate = selectDate;
		// Locale.CHINESE makes EEEE print the weekday in Chinese, the same label format showDate
		// uses.
		fragment.dateText.setText(fragment.currentDate.toString("yyyy.MM.dd EEEE", Locale.CHINESE));
		fragment.showProgressDialog();
		// A new date starts at page 1, so the callback clears the previous date's rows.
		fragment.pageNo = 1;
		fragment.loadSignList();
	}

	@Override
	public void onPageChanged(DateTime monthDate) {
		fragment.monthText.setText(monthDate.toString(fragment.getString(R.string.date_time_pattern_002)));
	}
}
