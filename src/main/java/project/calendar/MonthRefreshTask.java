/*
 * Reloads the three page grids of a CalendarView with the months before, at and after its current
 * date, so each neighbouring page matches what a swipe will reveal.
 */
package project.calendar;

import com.sylefen.saas_reconfiguration.modules.project.view.CalendarView;

/**
 * 月份刷新任务类
 */
public class MonthRefreshTask implements Runnable {

    public final CalendarView calendarView;

    public MonthRefreshTask(CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    @Override
    public void run() {
        CalendarView.getLeftHolder(calendarView).loadMonth(CalendarView.getCurrentDate(calendarView).minusMonths(1));
        CalendarView.getCenterHolder(calendarView).loadMonth(CalendarView.getCurrentDate(calendarView));
        CalendarView.getRightHolder(calendarView).loadMonth(CalendarView.getCurrentDate(calendarView).plusMonths(1));
    }
}
