/*
 * Keeps a three-page month pager centred: swiping to the left page moves the current date back one
 * month and swiping to the right page moves it forward one month, then the pager returns to the
 * middle page.
 */
package project.calendar;

import app.listener.PageSelectedListener;

import com.sylefen.saas_reconfiguration.modules.project.view.CalendarView;

/**
 * 月历分页滑动监听类，分页变化后自动切换回中心视图，该类中的修改针对月历而言
 */
public class MonthPageListener extends PageSelectedListener {

    public final CalendarView calendarView;

    public MonthPageListener(CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    @Override
    public void dispatchPageChange(int position, boolean fromUser) {
        // Changes not flagged fromUser are ignored, and position 1, the centre page, changes
        // nothing.
        if (fromUser) {
            if (position == 0) {
                CalendarView.setDate(calendarView, CalendarView.getCurrentDate(calendarView).minusMonths(1));
                CalendarView.moveToCenterPage(calendarView);
            } else if (position == 2) {
                CalendarView.setDate(calendarView, CalendarView.getCurrentDate(calendarView).plusMonths(1));
                CalendarView.moveToCenterPage(calendarView);
            }
        }
    }
}
