/*
 * Draws one month as a six-row, seven-column grid of day cells and handles taps on them. The
 * constructor collects the cell views; setup supplies the marked dates, the listener and today's
 * date; loadMonth builds 42 CalendarDay entries and renderGrid paints them. setup must run before
 * the first loadMonth because isMarked reads markedDates. The selection lives in the selectedYear,
 * selectedMonth and selectedDay fields, written by setSelectedDate or by DayClickListener through
 * the static accessors, and it only shows after the next render.
 */
package project.calendar;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorView;

import app.preferences.CompanyPrefs;
import app.ui.color.ColorApplier;
import app.ui.util.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * 日历表格类
 */
public class CalendarGrid {

    public Context context;

    /**
     * Each entry is an eight-digit yyyyMMdd string, so month 3, day 7 of year Y is Y0307; entries
     * are matched by exact string equality.
     */
    public List<String> markedDates;
    /**
     * Holds exactly 42 entries after loadMonth, in the same row-major order as dayCells, dayTexts
     * and dayMarkers, so one index addresses a day and its views.
     */
    public List<CalendarDay> days;
    public List<LinearLayout> rowLayouts;
    public List<ColorTextView> dayTexts;
    public List<ColorView> dayMarkers;
    public List<LinearLayout> dayCells;

    public DateSelectListener dateListener;

    /**
     * A snapshot of the current date taken in setup; renders compare against it to choose the
     * today tint and the past or future marker color, and nothing here updates it afterwards.
     */
    public int todayYear;
    public int todayMonth;
    public int todayDay;

    /**
     * Zero until a selection is set, and month 0 matches no CalendarDay, so no cell is
     * highlighted.
     */
    public int selectedYear;
    public int selectedMonth;
    public int selectedDay;

    public interface DateSelectListener {
        void onDateSelected(DateTime selectedDate);
    }

    public CalendarGrid(View parentView) {
        context = parentView.getContext();
        days = new ArrayList<CalendarDay>();
        rowLayouts = new ArrayList<LinearLayout>();
        rowLayouts.add((LinearLayout) parentView.findViewById(R.id.mLayoutLine_01));
        rowLayouts.add((LinearLayout) parentView.findViewById(R.id.mLayoutLine_02));
        rowLayouts.add((LinearLayout) parentView.findViewById(R.id.mLayoutLine_03));
        rowLayouts.add((LinearLayout) parentView.findViewById(R.id.mLayoutLine_04));
        rowLayouts.add((LinearLayout) parentView.findViewById(R.id.mLayoutLine_05));
        rowLayouts.add((LinearLayout) parentView.findViewById(R.id.mLayoutLine_06));

        dayTexts = new ArrayList<ColorTextView>();
        dayMarkers = new ArrayList<ColorView>();
        dayCells = new ArrayList<LinearLayout>();
        // One shared listener serves every cell and finds the tapped cell by its index in
        // dayCells.
        View.OnClickListener dayClickListener = new DayClickListener(this);
        // Cells are appended row by row, left to right, so with seven cells per row cell i sits at
        // row i / 7, column i % 7; renderGrid and DayClickListener depend on this order. In each
        // cell, child 0 must be the day text and child 1 the marker.
        for (LinearLayout lineLayout : rowLayouts) {
            int count = lineLayout.getChildCount();
            for (int i = 0; i < count; i++) {
                LinearLayout cell = (LinearLayout) lineLayout.getChildAt(i);
                cell.setOnClickListener(dayClickListener);
                dayCells.add(cell);
                dayTexts.add((ColorTextView) cell.getChildAt(0));
                dayMarkers.add((ColorView) cell.getChildAt(1));
            }
        }
    }

    public void setup(List<String> markedDates, DateSelectListener listener) {
        this.markedDates = markedDates;
        this.dateListener = listener;

        DateTime thisDay = new DateTime();
        this.todayYear = thisDay.getYear();
        this.todayMonth = thisDay.getMonthOfYear();
        this.todayDay = thisDay.getDayOfMonth();
    }

    /**
     * Only stores the date; the grid shows it after the next renderGrid or loadMonth.
     */
    public void setSelectedDate(DateTime selectedDate) {
        this.selectedYear = selectedDate.getYear();
        this.selectedMonth = selectedDate.getMonthOfYear();
        this.selectedDay = selectedDate.getDayOfMonth();
    }

    /**
     * Replaces the whole day list before rendering, so any later click resolves against the new
     * month.
     */
    public void loadMonth(DateTime referDay) {
        days.clear();
        days.addAll(buildDays(referDay));

        renderGrid();
    }

    public final boolean isBeforeToday(CalendarDay day) {
        // Packs a date into one comparable number: year Y, month 4, day 5 gives Y*10000 + 405, and
        // because month and day each stay below 100, a later date always gives a larger value.
        long selectedDay = day.getYear() * 10000L + day.getMonth() * 100 + day.getDay();
        long today = todayYear * 10000L + todayMonth * 100 + todayDay;

        if (selectedDay < today) {
            return true;
        }

        return false;
    }

    /**
     * 根据日期列表给表格赋值且设置可见性，若给日期格子设置内容，选中标记等
     */
    public final void renderGrid() {
        // Walks all 42 slots, so the six rows must supply at least 42 cells.
        for (int i = 0; i < 42; i++) {
            CalendarDay day = days.get(i);
            LinearLayout dayCell = dayCells.get(i);
            ColorTextView dayText = dayTexts.get(i);
            ColorView dayMarker = dayMarkers.get(i);

            // Padding days are made INVISIBLE rather than GONE, so they keep their space and the
            // columns stay aligned.
            if (!day.isInMonth()) {
                dayCell.setVisibility(View.INVISIBLE);  /* 当天不是本月，不显示 */
                continue;
            }
            /* 自身显示 */
            dayCell.setVisibility(View.VISIBLE);

            /***********************************************
             * 以下是赋值和日期选中/显示标记
             ***********************************************/
            /* 日期赋值 */
            dayText.setText(day.getDay() + "");
            /* 日期选中效果 */
            if (day.getYear() == selectedYear
                    && day.getMonth() == selectedMonth
                    && day.getDay() == selectedDay) {
                // A selected day gets the theme color behind it and the contrasting text color
                // even when it is today; alpha is set to 1 on every path because cells are reused
                // across renders.
                ColorApplier.applyViewColor(dayText, ThemeUtils.getThemeColor(), true);
                ColorApplier.applyTextHelperColor(dayText, ContextCompat.getColor(context, R.color.v4_sup_ffffff), true);
                dayText.setAlpha(1);
            } else { /* 如果未选中，就显示原有颜色 */
                ColorApplier.applyTextHelperColor(dayText, ContextCompat.getColor(context, R.color.v4_sup_373d49), true);
                dayText.setAlpha(1);

                if (day.getYear() == todayYear
                        && day.getMonth() == todayMonth
                        && day.getDay() == todayDay) { /* 今天 */
                    // Tints today with the theme color at reduced opacity: the '#' is dropped and
                    // "19" is prefixed as the alpha byte, so "#373d49" becomes "#19373d49". This
                    // expects the stored color in six-digit #RRGGBB form.
                    String themeColor = CompanyPrefs.getThemeColorString("#373d49");
                    ColorApplier.applyViewColor(dayText, Color.parseColor("#19" + themeColor.substring(1, themeColor.length())), true);
                } else {
                    // Clearing the color matters because a reused cell may still carry the tint of
                    // an earlier selected day or an earlier today.
                    ColorApplier.applyViewColor(dayText, 0, true); /* 设定为透明 */
                }
            }

            /* 选定标记 */
            if (isMarked(day)) {
                dayMarker.setVisibility(View.VISIBLE);
                // A marked day before the today snapshot gets one color resource; today and later
                // days get the theme color resource.
                if (isBeforeToday(day)) {
                    ColorApplier.applyViewColor(dayMarker, ContextCompat.getColor(context, R.color.v4_sup_25c97c), true);
                } else {
                    ColorApplier.applyViewColor(dayMarker, ContextCompat.getColor(context, R.color.v4_theme), true);
                }
            } else {
                // INVISIBLE rather than GONE keeps the cell height the same whether or not a
                // marker shows.
                dayMarker.setVisibility(View.INVISIBLE);
            }
        }

        /*
         * 如果第六行的第一天不在本月，就需要隐藏掉第六行
         */
        int thisDayIdx = 35;
        // Index 35 is the first cell of the sixth row; if it is a next-month padding day, the
        // month fits in five rows and GONE removes that row's space. For example, a 30-day month
        // that starts on Sunday fills slots 0 to 29, so slot 35 is padding and the row is hidden.
        CalendarDay thisDay = days.get(thisDayIdx);
        if (!thisDay.isInMonth()) { /* 当天不是本月，隐藏 */
            rowLayouts.get(5).setVisibility(View.GONE);
        } else {
            rowLayouts.get(5).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 根据日期产生42格的天序列，缺省部分使用补充日期
     */
    public final List<CalendarDay> buildDays(DateTime referDay) {
        List<CalendarDay> days = new ArrayList<CalendarDay>();

        // Joda numbers Monday 1 through Sunday 7, so % 7 maps Sunday to 0 and weeks start on
        // Sunday; a month that begins on a Wednesday needs 3 leading days.
        int prevDays = referDay.withDayOfMonth(1).getDayOfWeek() % 7;
        if (prevDays > 0) { /* 如果第一天不是星期天，就需要使用前一个月的日期补齐 */
            DateTime prevMonth = referDay.minusMonths(1);
            int prevYear = prevMonth.getYear();
            int prevMonthNum = prevMonth.getMonthOfYear();
            int dayAtPrevMonth = prevMonth.dayOfMonth().getMaximumValue();
            // With a 30-day previous month and prevDays 3, this loop adds days 28, 29 and 30 in
            // that order.
            for (int i = prevDays; i > 0; i--) {
                days.add(new CalendarDay(prevYear, prevMonthNum, dayAtPrevMonth + 1 - i, false, true));
            }
        }
        /* 开始构建本月的全部日期 */
        int year = referDay.getYear();
        int month = referDay.getMonthOfYear();
        int thisMonthDays = referDay.dayOfMonth().getMaximumValue();
        for (int i = 1; i <= thisMonthDays; i++) {
            days.add(new CalendarDay(year, month, i, true, false));
        }
        /* 如果格子不够，使用下一个月的日期补充 */
        int needDays = (5 + 1) * 7 - days.size();
        if (needDays > 0) {
            // plusMonths and minusMonths clamp an overflowing day to the end of the month; only
            // the year and month of the result are used, and those stay correct.
            DateTime nextMonth = referDay.plusMonths(1);
            int nextYear = nextMonth.getYear();
            int nextMonthNum = nextMonth.getMonthOfYear();
            for (int i = 1; i <= needDays; i++) {
                days.add(new CalendarDay(nextYear, nextMonthNum, i, false, false));
            }
        }
        return days;
    }

    /**
     * 检查指定天是否被标记过
     */
    public final boolean isMarked(CalendarDay day) {
        // Builds the yyyyMMdd key with zero-padded month and day, so month 3, day 7 of year Y
        // gives Y0307; the list is searched linearly once for each in-month cell.
        StringBuilder str = new StringBuilder();
        str.append(day.getYear());
        if (day.getMonth() < 10) {
            str.append(0);
        }
        str.append(day.getMonth());
        if (day.getDay() < 10) {
            str.append(0);
        }
        str.append(day.getDay());
        int idx = markedDates.indexOf(str.toString());
        return idx == -1 ? false : true;
    }

    /**
     * 返回当前选中的年份
     */
    public static int getSelectedYear(CalendarGrid calendarGrid) {
        return calendarGrid.selectedYear;
    }

    /**
     *  返回当前选中的月份
     */
    public static int getSelectedMonth(CalendarGrid calendarGrid) {
        return calendarGrid.selectedMonth;
    }

    /**
     * 返回当前选中的日期
     */
    public static int getSelectedDay(CalendarGrid calendarGrid) {
        return calendarGrid.selectedDay;
    }

    /**
     * The setters return the stored value; the change is drawn only after refreshGrid.
     */
    public static int setSelectedYear(CalendarGrid calendarGrid, int year) {
        calendarGrid.selectedYear = year;
        return calendarGrid.selectedYear;
    }

    public static int setSelectedMonth(CalendarGrid calendarGrid, int month) {
        calendarGrid.selectedMonth = month;
        return calendarGrid.selectedMonth;
    }

    public static int setSelectedDay(CalendarGrid calendarGrid, int day) {
        calendarGrid.selectedDay = day;
        return calendarGrid.selectedDay;
    }

    public static void refreshGrid(CalendarGrid calendarGrid) {
        calendarGrid.renderGrid();
    }

    /**
     * These return the internal lists themselves; DayClickListener indexes into them, so their
     * order must stay aligned.
     */
    public static List<LinearLayout> getDayCells(CalendarGrid calendarGrid) {
        return calendarGrid.dayCells;
    }

    public static List<CalendarDay> getDays(CalendarGrid calendarGrid) {
        return calendarGrid.days;
    }

    /**
     * May be null when setup received no listener; callers check before use.
     */
    public static DateSelectListener getDateListener(CalendarGrid calendarGrid) {
        return calendarGrid.dateListener;
    }
}
