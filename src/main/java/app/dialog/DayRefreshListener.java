/*
 * Rebuilds the day wheel after the month wheel changes, so it lists exactly the days of the chosen
 * month and keeps the chosen day when that day still exists.
 */
package app.dialog;

import org.joda.time.DateTime;

/**
 * 刷新 day
 */
public class DayRefreshListener implements com.weigan.loopview.OnItemSelectedListener {
    public final DateTimePickerDialog picker;

    public DayRefreshListener(DateTimePickerDialog picker) {
        this.picker = picker;
    }

    @Override
    public void onItemSelected(int index) {
        if (DateTimePickerDialog.getMode(picker) == DateTimePickerDialog.modeYearMonth) {
            return;
        }
        int currentYear = Integer.parseInt((String) DateTimePickerDialog.getYears(picker).get(DateTimePickerDialog.getYearLoopView(picker).getSelectedItem()));
        // index comes from the month wheel's selection event, while year and day are read from
        // their own wheels; the day is read before the list is cleared below.
        int currentMonth = Integer.parseInt((String) DateTimePickerDialog.getMonths(picker).get(index));
        int currentDay = Integer.parseInt((String) DateTimePickerDialog.getDays(picker).get(DateTimePickerDialog.getDayLoopView(picker).getSelectedItem()));

        DateTime dateTime = new DateTime(currentYear, currentMonth, 1, 0, 0);
        int maxDay = dateTime.dayOfMonth().getMaximumValue();
        DateTimePickerDialog.getDays(picker).clear();
        for (int i = 1; i <= maxDay; i++) {
            DateTimePickerDialog.getDays(picker).add(i < 10 ? "0" + i : i + "");
        }
        DateTimePickerDialog.getDayLoopView(picker).setItems(DateTimePickerDialog.getDays(picker));
        // Example: day 31 in a 30-day month gives size 30 and position 29, while day 15 gives
        // position 14.
        DateTimePickerDialog.getDayLoopView(picker).setCurrentPosition((currentDay > maxDay ? DateTimePickerDialog.getDays(picker).size() : currentDay) - 1);
    }
}
