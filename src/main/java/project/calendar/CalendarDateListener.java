/*
 * Spreads a date chosen on one month page to all three page grids of a CalendarView, redraws the
 * pages, and then forwards the date to the view's own listener if one is set.
 */
package project.calendar;

import com.sylefen.saas_reconfiguration.modules.project.view.CalendarView;

import org.joda.time.DateTime;

/**
 * 日历日期点击监听类
 */
public class CalendarDateListener implements CalendarGrid.DateSelectListener {

    public final CalendarView calendarView;

    public CalendarDateListener(CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    @Override
    public void onDateSelected(DateTime selectedDate) {
        CalendarView.getLeftHolder(calendarView).setSelectedDate(selectedDate);
        CalendarView.getCenterHolder(calendarView).setSelectedDate(selectedDate);
        CalendarView.getRightHolder(calendarView).setSelectedDate(selectedDate);

        // The redraw comes after all three selections are stored, so every page highlights the
        // same day.
        CalendarView.refreshPageViewsStatic(calendarView);

        if (CalendarView.getDateChangeListener(calendarView) != null) {
            CalendarView.getDateChangeListener(calendarView).onDateSelected(selectedDate);
        }
    }

}
