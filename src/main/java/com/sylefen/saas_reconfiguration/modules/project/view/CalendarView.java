/*
 * Shows a month calendar as a ViewPager of three page views, each wrapped in a CalendarGrid holder
 * for the left, center and right page. initView builds the pages and holders, hands this view to
 * the pager adapter and page-change listener, and then opens on the middle page. setData later
 * gives every holder the same marked-date list, click listener and selected date. currentDate is
 * the shared state: setData and setDate set it and moveToCenterPage reports it, and each of the
 * three ends by posting a MonthRefreshTask. The static accessors let the helper classes reach the
 * holders, page list, date and listener.
 */
package com.sylefen.saas_reconfiguration.modules.project.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.sylefen.manager_dhcx.R;

import project.calendar.CalendarDateListener;
import project.calendar.CalendarGrid;
import project.calendar.CalendarPagerAdapter;
import project.calendar.MonthPageListener;
import project.calendar.MonthRefreshTask;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * 日历视图, 三个页面循环切换
 */
public class CalendarView extends LinearLayout {

    public ViewPager pager;
    public List<View> pageViews;
    public DateTime currentDate;
    public CalendarGrid leftHolder;
    public CalendarGrid centerHolder;
    public CalendarGrid rightHolder;
    public OnDateChangeListener dateChangeListener;

    public CalendarView(Context context) {
        super(context);
        initView();
    }

    public CalendarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CalendarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public final void initView() {
        // In the layout editor preview nothing is inflated, so pager, pageViews and all three
        // holders stay null.
        if (isInEditMode()) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With this view as root, the layout is attached here and inflate returns this view, so
        // the pager is looked up inside it.
        View parent = inflater.inflate(R.layout.calendar_view, this);
        pager = (ViewPager) parent.findViewById(R.id.mViewPager);

        // The three pages are inflated without a parent; pageViews keeps them in left, center,
        // right order, matching the holders below.
        View left = inflater.inflate(R.layout.calendar_view_item, null);
        View center = inflater.inflate(R.layout.calendar_view_item, null);
        View right = inflater.inflate(R.layout.calendar_view_item, null);

        pageViews = new ArrayList<>();
        pageViews.add(left);
        pageViews.add(center);
        pageViews.add(right);

        leftHolder = new CalendarGrid(left);
        centerHolder = new CalendarGrid(center);
        rightHolder = new CalendarGrid(right);

        CalendarPagerAdapter adapter = new CalendarPagerAdapter(this);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new MonthPageListener(this));
        // Position 1 is the middle of three pages, which leaves one neighbour on each side; false
        // skips the scroll animation.
        pager.setCurrentItem(1, false);
    }

    /**
     * 绑定数据
     *
     * @param currentDate      初始日期
     * @param hasCoursesOfDate 日期列表
     * @param listener         事件监听
     */
    public void setData(DateTime currentDate, List<String> hasCoursesOfDate, OnDateChangeListener listener) {
        this.dateChangeListener = listener;

        // One CalendarDateListener is shared by all three grids, so they all report to the same
        // handler.
        CalendarDateListener dateListener = new CalendarDateListener(this);
        leftHolder.setup(hasCoursesOfDate, dateListener);
        centerHolder.setup(hasCoursesOfDate, dateListener);
        rightHolder.setup(hasCoursesOfDate, dateListener);

        // Every page marks the same date, whichever one is on screen.
        leftHolder.setSelectedDate(currentDate);
        centerHolder.setSelectedDate(currentDate);
        rightHolder.setSelectedDate(currentDate);

        // Unlike setDate, this stores the date and refreshes without calling the listener.
        this.currentDate = currentDate;
        refreshPageViews();
    }

    /**
     * 更新日期
     *
     * @param date new date
     */
    public void setDate(DateTime date) {
        leftHolder.setSelectedDate(date);
        centerHolder.setSelectedDate(date);
        rightHolder.setSelectedDate(date);

        this.currentDate = date;
        refreshPageViews();

        // The listener is only assigned in setData; until then the date changes silently. Once it
        // is set, onDateSelected fires before onPageChanged, and both receive the new date.
        if (dateChangeListener != null) {
            dateChangeListener.onDateSelected(currentDate);
            dateChangeListener.onPageChanged(currentDate);
        }
    }

    /**
     * 刷新页面视图状态
     */
    public final void refreshPageViews() {
        // post defers the refresh task until the pager's message queue runs it, after the current
        // call returns; each call queues its own task.
        pager.post(new MonthRefreshTask(this));
    }

    /**
     * 重置到中间页
     */
    public final void moveToCenterPage() {
        // Jumps back to the middle page without animation and reports the unchanged currentDate as
        // a page change.
        pager.setCurrentItem(1, false);
        refreshPageViews();
        if (dateChangeListener != null) {
            dateChangeListener.onPageChanged(currentDate);
        }
    }

    /**
     * DateTime选中事件回调
     */
    public interface OnDateChangeListener {

        /**
         * 用户选中事件回调
         *
         * @param date new date
         */
        void onDateSelected(DateTime date);

        /**
         * 页面切换事件回调
         *
         * @param date 当前日期
         */
        void onPageChanged(DateTime date);
    }

    // Accessors used by this screen's helpers.
    public static CalendarGrid getCenterHolder(CalendarView owner) {
        return owner.centerHolder;
    }

    public static DateTime getCurrentDate(CalendarView owner) {
        return owner.currentDate;
    }

    public static OnDateChangeListener getDateChangeListener(CalendarView owner) {
        return owner.dateChangeListener;
    }

    public static CalendarGrid getLeftHolder(CalendarView owner) {
        return owner.leftHolder;
    }

    public static List<View> getPageViews(CalendarView owner) {
        return owner.pageViews;
    }

    public static CalendarGrid getRightHolder(CalendarView owner) {
        return owner.rightHolder;
    }

    public static void refreshPageViewsStatic(CalendarView owner) {
        owner.refreshPageViews();
    }

    /**
     * Takes the owner as its first argument, so it does not clash with the instance
     * setDate(DateTime).
     */
    public static void setDate(CalendarView owner, DateTime date) {
        owner.setDate(date);
    }

    public static void moveToCenterPage(CalendarView owner) {
        owner.moveToCenterPage();
    }
}
