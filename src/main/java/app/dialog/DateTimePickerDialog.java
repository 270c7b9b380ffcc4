/*
 * Shows scroll wheels for year, month, day, hour and minute, starting at a given DateTime, and
 * keeps visible only the columns the mode asks for. The constructor only stores the listener,
 * start time and mode. onCreate then finds the views, fills each wheel's string list, positions
 * each wheel at the start value and sets the spacer weights. Month changes and the confirm and
 * cancel clicks go to separate listener objects built on this dialog, which can reach its wheels
 * and lists through the static accessors.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.util.ThemeUtils;

import com.sylefen.manager_dhcx.R;
import com.weigan.loopview.LoopView;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * 日期时间选择对话框
 */
public class DateTimePickerDialog extends BaseDialog<DateTimePickerDialog> {

    /**
     * These are the mode codes tested in onCreate: 1 shows the year only, 2 shows year and month,
     * 3 adds the day, and any other value, including 4, shows all five wheels.
     */
    public static int MODE_YEAR = 1;
    public static int MODE_YEAR_MONTH = 2;
    public static int MODE_YEAR_MONTH_DAY = 3;
    public static int MODE_YEAR_MONTH_DAY_TIME = 4;
    // 同上各模式的另一名称
    public static int modeYear = MODE_YEAR;
    public static int modeYearMonth = MODE_YEAR_MONTH;
    public static int modeYearMonthDay = MODE_YEAR_MONTH_DAY;
    public static int modeFull = MODE_YEAR_MONTH_DAY_TIME;
    /**
     * Views are looked up in onCreate, so these fields are null until the dialog is created.
     */
    public LoopView yearLoopView;
    public LoopView monthLoopView;
    public LoopView dayLoopView;
    public LoopView hoursLoopView;
    public LoopView minuteLoopView;
    public TextView cancelText;
    public TextView sureText;
    /**
     * These hold the display strings for each wheel, and an item's index is its wheel position.
     * For example, months holds "01" to "12" at positions 0 to 11.
     */
    public List<String> years = new ArrayList<>();
    public List<String> months = new ArrayList<>();
    public List<String> days = new ArrayList<>();
    public List<String> hours = new ArrayList<>();
    public List<String> minutes = new ArrayList<>();
    public OnDateTimeSelectedListener listener;
    /**
     * onCreate reads every wheel's start value from this field, so it must not be null when the
     * dialog is shown.
     */
    public DateTime initialTime;
    public LinearLayout layoutMonth;
    public LinearLayout layoutDay;
    public LinearLayout layoutHm;
    public View viewLeft;
    public View viewMiddle;
    public View viewRight;
    public int mode;

    public DateTimePickerDialog(Context context, OnDateTimeSelectedListener listener, DateTime initialTime, int mode) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.initialTime = initialTime;
        this.mode = mode;
    }

    /**
     * These static accessors hand the dialog's fields to code that holds a reference to the
     * dialog.
     */
    public static int getMode(DateTimePickerDialog dialog) {
        return dialog.mode;
    }

    public static LoopView getYearLoopView(DateTimePickerDialog dialog) {
        return dialog.yearLoopView;
    }

    public static LoopView getMinuteLoopView(DateTimePickerDialog dialog) {
        return dialog.minuteLoopView;
    }

    public static List getMinutes(DateTimePickerDialog dialog) {
        return dialog.minutes;
    }

    public static List getYears(DateTimePickerDialog dialog) {
        return dialog.years;
    }

    public static List getMonths(DateTimePickerDialog dialog) {
        return dialog.months;
    }

    public static LoopView getDayLoopView(DateTimePickerDialog dialog) {
        return dialog.dayLoopView;
    }

    public static List getDays(DateTimePickerDialog dialog) {
        return dialog.days;
    }

    public static OnDateTimeSelectedListener getListener(DateTimePickerDialog dialog) {
        return dialog.listener;
    }

    public static LoopView getMonthLoopView(DateTimePickerDialog dialog) {
        return dialog.monthLoopView;
    }

    public static LoopView getHoursLoopView(DateTimePickerDialog dialog) {
        return dialog.hoursLoopView;
    }

    public static List getHours(DateTimePickerDialog dialog) {
        return dialog.hours;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.date_time_picker_dialog);

        yearLoopView = findViewById(R.id.mYearLoopView);
        monthLoopView = findViewById(R.id.mMonthLoopView);
        dayLoopView = findViewById(R.id.mDayLoopView);
        hoursLoopView = findViewById(R.id.mHoursLoopView);
        minuteLoopView = findViewById(R.id.mMinuteLoopView);
        layoutMonth = findViewById(R.id.mLayoutMonth);
        layoutDay = findViewById(R.id.mLayoutDay);
        layoutHm = findViewById(R.id.mLayoutHm);
        sureText = findViewById(R.id.mTvSure);
        cancelText = findViewById(R.id.mTvCancel);
        viewLeft = findViewById(R.id.mViewLeft);
        viewMiddle = findViewById(R.id.mViewMiddle);
        viewRight = findViewById(R.id.mViewRight);

        // The current date supplies the fallback year and month and anchors the end of the year
        // range.
        DateTime now = new DateTime();
        int startYear = now.getYear();
        int startMonth = now.getMonthOfYear();
        now.dayOfMonth().getMaximumValue();

        int selectedYear = initialTime.getYear();
        int selectedMonth = initialTime.getMonthOfYear();
        int selectedDay = initialTime.getDayOfMonth();
        int selectedHours = initialTime.getHourOfDay();
        int selectedMinute = initialTime.getMinuteOfHour();

        yearLoopView.setTextSize(18);
        yearLoopView.setDividerColor(ThemeUtils.getAccentColor());
        yearLoopView.setOuterTextColor(ContextCompat.getColor(context, R.color.v4_text_aaaaaa));
        yearLoopView.setCenterTextColor(ContextCompat.getColor(context, R.color.v4_text_111111));
        years.clear();
        // The list has no year before 1970, so an earlier start year is replaced by the current
        // year, which keeps the start index non-negative.
        if(selectedYear < 1970)
        	selectedYear = startYear;
        int minYear = 1970;
        // The upper bound is exclusive, so the list runs from 1970 to 99 years past the later of
        // the current and start years. A start year 30 after 1970 sits at index 30.
        int maxYear = Math.max(startYear, selectedYear) + 100;
        for (int i = minYear; i < maxYear; i++) {
            years.add(i + "");
        }
        yearLoopView.setItems(years);
        yearLoopView.setItemsVisibleCount(5);
        // Of the five wheels, only the year wheel gets setNotLoop.
        yearLoopView.setNotLoop();
        yearLoopView.setInitPosition(selectedYear - minYear);

        monthLoopView.setTextSize(18);
        monthLoopView.setDividerColor(ThemeUtils.getAccentColor());
        monthLoopView.setOuterTextColor(ContextCompat.getColor(context, R.color.v4_text_aaaaaa));
        monthLoopView.setCenterTextColor(ContextCompat.getColor(context, R.color.v4_text_111111));
        months.clear();
        // A month outside 1 to 12 falls back to the current month. The position is the month minus
        // one, so March is position 2.
        if (selectedMonth == 0 || selectedMonth < 1 || selectedMonth > 12) {
            selectedMonth = startMonth;
        }
        for (int i = 1; i < 13; i++) {
            months.add(i < 10 ? "0" + i : i + "");
        }
        monthLoopView.setItems(months);
        monthLoopView.setItemsVisibleCount(5);
        monthLoopView.setInitPosition(selectedMonth - 1);
        // Month selection changes are reported to a DayRefreshListener built on this dialog.
        monthLoopView.setListener(new DayRefreshListener(this));

        dayLoopView.setTextSize(18);
        dayLoopView.setDividerColor(ThemeUtils.getAccentColor());
        dayLoopView.setOuterTextColor(ContextCompat.getColor(context, R.color.v4_text_aaaaaa));
        dayLoopView.setCenterTextColor(ContextCompat.getColor(context, R.color.v4_text_111111));
        days.clear();
        // The day count comes from the start time's month, e.g. 30 items for April and 28 or 29
        // for February. The start day maps to index day minus one.
        for (int i = 1; i <= initialTime.dayOfMonth().getMaximumValue(); i++) {
            days.add(i < 10 ? "0" + i : i + "");
        }
        dayLoopView.setItems(days);
        dayLoopView.setItemsVisibleCount(5);
        dayLoopView.setInitPosition(selectedDay - 1);

        hoursLoopView.setTextSize(18);
        hoursLoopView.setDividerColor(ThemeUtils.getAccentColor());
        hoursLoopView.setOuterTextColor(ContextCompat.getColor(context, R.color.v4_text_aaaaaa));
        hoursLoopView.setCenterTextColor(ContextCompat.getColor(context, R.color.v4_text_111111));
        hours.clear();
        for (int i = 0; i < 24; i++) {
            hours.add(i < 10 ? "0" + i : i + "");
        }
        hoursLoopView.setItems(hours);
        hoursLoopView.setItemsVisibleCount(5);
        // Hours and minutes count from 0, so their values are their positions directly; 14:05
        // gives positions 14 and 5.
        hoursLoopView.setInitPosition(selectedHours);

        minuteLoopView.setTextSize(18);
        minuteLoopView.setDividerColor(ThemeUtils.getAccentColor());
        minuteLoopView.setOuterTextColor(ContextCompat.getColor(context, R.color.v4_text_aaaaaa));
        minuteLoopView.setCenterTextColor(ContextCompat.getColor(context, R.color.v4_text_111111));
        minutes.clear();
        for (int i = 0; i < 60; i++) {
            minutes.add(i < 10 ? "0" + i : i + "");
        }
        minuteLoopView.setItems(minutes);
        minuteLoopView.setItemsVisibleCount(5);
        minuteLoopView.setInitPosition(selectedMinute);

        // Only the month, day and hour-minute containers are toggled. Year mode hides all three,
        // while year-month mode hides day and time and leaves the month container as the layout
        // set it.
        if(mode == MODE_YEAR){
            layoutMonth.setVisibility(View.GONE);
            layoutDay.setVisibility(View.GONE);
            layoutHm.setVisibility(View.GONE);
            // Reduced modes give both side spacers weight 1 and the middle spacer 0.
            setViewWeight(viewLeft, 1.0f);
            setViewWeight(viewMiddle, 0f);
            setViewWeight(viewRight, 1.0f);
        } else if(mode == MODE_YEAR_MONTH){
            layoutDay.setVisibility(View.GONE);
            layoutHm.setVisibility(View.GONE);
            setViewWeight(viewLeft, 1.0f);
            setViewWeight(viewMiddle, 0f);
            setViewWeight(viewRight, 1.0f);
        } else if(mode == MODE_YEAR_MONTH_DAY){
            layoutDay.setVisibility(View.VISIBLE);
            layoutHm.setVisibility(View.GONE);
            setViewWeight(viewLeft, 1.0f);
            setViewWeight(viewMiddle, 0f);
            setViewWeight(viewRight, 1.0f);
        } else {
            layoutDay.setVisibility(View.VISIBLE);
            layoutHm.setVisibility(View.VISIBLE);
            setViewWeight(viewLeft, 0.3f);
            setViewWeight(viewMiddle, 0.1f);
            setViewWeight(viewRight, 0.3f);
        }

        sureText.setOnClickListener(new DateTimeConfirmListener(this));
        cancelText.setOnClickListener(new DateTimeCancelListener(this));
    }

    /**
     * Gives the view zero width and the given weight, so the parent LinearLayout splits its spare
     * width in weight ratio. With 0.3, 0.1 and 0.3, the middle spacer gets a seventh. The parent
     * must be a LinearLayout for these params to apply.
     */
    public final void setViewWeight(View view, float weight) {
        if (weight == 0) {
            view.setVisibility(View.GONE);
        }
        view.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.MATCH_PARENT, weight);
        view.setLayoutParams(lp);
    }

    public interface OnDateTimeSelectedListener {
        void onDateTimeSelected(DateTime dateTime);
    }
}
