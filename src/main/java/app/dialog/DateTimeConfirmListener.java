/*
 * Handles the picker's confirm tap. It closes the picker if allowed, then, when a listener is set,
 * turns the five wheel selections into a DateTime and reports it.
 */
package app.dialog;

import android.view.View;

import org.joda.time.DateTime;

/**
 * 确认
 */
public class DateTimeConfirmListener implements View.OnClickListener {
    public final DateTimePickerDialog picker;

    public DateTimeConfirmListener(DateTimePickerDialog picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        if (picker.shouldDismissOnClick())
            picker.cancel();
        if (DateTimePickerDialog.getListener(picker) != null) {
            // Each wheel's selected index picks a zero-padded string from its list, such as "05",
            // which parseInt reads as 5.
            int selectedYear = Integer.parseInt((String) DateTimePickerDialog.getYears(picker).get(DateTimePickerDialog.getYearLoopView(picker).getSelectedItem()));
            int selectedMonth = Integer.parseInt((String) DateTimePickerDialog.getMonths(picker).get(DateTimePickerDialog.getMonthLoopView(picker).getSelectedItem()));
            int selectedDay = Integer.parseInt((String) DateTimePickerDialog.getDays(picker).get(DateTimePickerDialog.getDayLoopView(picker).getSelectedItem()));
            int selectedHour = Integer.parseInt((String) DateTimePickerDialog.getHours(picker).get(DateTimePickerDialog.getHoursLoopView(picker).getSelectedItem()));
            int selectedMinute = Integer.parseInt((String) DateTimePickerDialog.getMinutes(picker).get(DateTimePickerDialog.getMinuteLoopView(picker).getSelectedItem()));

            // Built on day 1 first because Joda rejects a day that the month does not have;
            // seconds and milliseconds are zero.
            DateTime dateTime = new DateTime(selectedYear, selectedMonth, 1, selectedHour, selectedMinute);
            int maxDay = dateTime.dayOfMonth().getMaximumValue();
            // Clamps the day to the month's length: a selected 31 in a 30-day month becomes 30.
            DateTime selectedDateTime = selectedDay > maxDay ? dateTime.withDayOfMonth(dateTime.dayOfMonth().getMaximumValue()) : dateTime.withDayOfMonth(selectedDay);

            DateTimePickerDialog.getListener(picker).onDateTimeSelected(selectedDateTime);
        }
    }
}
