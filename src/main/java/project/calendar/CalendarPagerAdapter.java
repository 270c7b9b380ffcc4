/*
 * Serves the CalendarView's list of page views to a ViewPager and uses each view itself as the
 * page key.
 */
package project.calendar;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.sylefen.saas_reconfiguration.modules.project.view.CalendarView;

/**
 * 日历分页适配器
 */
public class CalendarPagerAdapter extends PagerAdapter {

    public final CalendarView calendarView;

    public CalendarPagerAdapter(CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    @Override
    public int getCount() {
        return CalendarView.getPageViews(calendarView).size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // The identity check works because instantiateItem returns the same view it adds.
        return view == obj;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        // Removes the view found by position in the same list, so that list must keep its order
        // while pages are attached.
        container.removeView(CalendarView.getPageViews(calendarView).get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(CalendarView.getPageViews(calendarView).get(position));
        return CalendarView.getPageViews(calendarView).get(position);
    }
}
