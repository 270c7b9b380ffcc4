/*
 * A ViewPager that catches any Throwable thrown while the base class intercepts or handles touch
 * events, prints it, and returns false instead of letting it propagate. A false result from
 * interception leaves the gesture with the child views. A false result from onTouchEvent on a down
 * event means this pager gets no further events for that gesture.
 */
package com.sylefen.saas_reconfiguration.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class V4_SafeViewPager extends ViewPager {

    public V4_SafeViewPager(Context context) {
        super(context);
    }

    public V4_SafeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return super.onTouchEvent(event);
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }
}
