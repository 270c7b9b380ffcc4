package project.calendar;

import org.joda.time.LocalDate;

/**
 * 日历天
 */
public class CalendarDay {

    public int year;
    public int month;
    public int day;
    public boolean inMonth;
    public boolean fromPrevMonth;
    public long millis;

    public CalendarDay(int year, int month, int day, boolean inMonth, boolean fromPrevMonth) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.inMonth = inMonth;
        this.fromPrevMonth = fromPrevMonth;

        // Start of the day in the default zone; when midnight does not exist, for example during a
        // DST jump, the first valid instant of the day is used.
        this.millis = new LocalDate(this.year, this.month, this.day).toDateTimeAtStartOfDay().getMillis();
    }

    /**
     * 返回此天的天数
     */
    public int getDay() {
        return day;
    }

    /**
     * 返回此天的月份
     */
    public int getMonth() {
        return month;
    }

    /**
     * 返回此天的年份
     */
    public int getYear() {
        return year;
    }

    /**
     * 此天是否属于指定月份
     */
    public boolean isInMonth() {
        return inMonth;
    }
}
