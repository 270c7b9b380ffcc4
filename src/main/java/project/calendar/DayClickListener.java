/*
 * Turns a tap on a grid cell into a date selection: it finds the cell's index, looks up the
 * CalendarDay at that index, stores it as selected, redraws the grid, and reports the date.
 */
package project.calendar;

import android.view.View;

import org.joda.time.DateTime;

/**
 * 日期点击监听类
 */
public class DayClickListener implements View.OnClickListener {

    public final CalendarGrid calendar;

    public DayClickListener(CalendarGrid calendar) {
        this.calendar = calendar;
    }

    @Override
    public void onClick(View v) {
        int position = CalendarGrid.getDayCells(calendar).indexOf(v);
        // -1 means the view is not one of the grid's cells.
        if (position == -1) {
            return;
        }

        CalendarDay day = CalendarGrid.getDays(calendar).get(position);
        if (!day.isInMonth()) { /* 如果不是当月，不加以响应 */
            return;
        }

        CalendarGrid.setSelectedYear(calendar, day.getYear());
        CalendarGrid.setSelectedMonth(calendar, day.getMonth());
        CalendarGrid.setSelectedDay(calendar, day.getDay());
        CalendarGrid.refreshGrid(calendar);

        if (CalendarGrid.getDateListener(calendar) != null) {
            // Reports the day at 00:00 in the default time zone, built from the fields just
            // stored.
            CalendarGrid.getDateListener(calendar).onDateSelected(new DateTime(CalendarGrid.getSelectedYear(calendar), CalendarGrid.getSelectedMonth(calendar), CalendarGrid.getSelectedDay(calendar), 0, 0));
        }
    }
}
