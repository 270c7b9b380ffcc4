/*
 * Children are measured as in any FrameLayout; onLayout then moves the second child to start at
 * the first child's right edge. A horizontal swipe changes the layout's scrollX between 0 and the
 * menu's width, sliding both children left. On release, a Scroller animates to fully open or fully
 * closed, whichever side of half the scroll is on, and computeScroll steps that animation frame by
 * frame. The listener hears onMove once per gesture at its first move, and onOpen or onClose when
 * the settle animation starts rather than when it ends.
 */
package com.pingan.course.module.practicepartner.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * A list row whose content slides left to uncover a menu behind it. The first child is the
 * content, the second the menu, laid out to the right of the content.
 */
public class SlideLayout extends FrameLayout {

    /**
     * Told when the row opens, closes or starts moving.
     */
    public interface OnStateChangeListener {
        void onOpen(SlideLayout layout);

        void onClose(SlideLayout layout);

        void onMove(SlideLayout layout);
    }

    private final Scroller mScroller;
    private OnStateChangeListener mListener;
    /**
     * Where the gesture started; used for the intercept threshold.
     */
    private float mDownX;
    /**
     * The previous x of the gesture, so that each move scrolls only by the change since the last
     * event.
     */
    private float mLastX;
    /**
     * Reset on each intercepted down, so onMove fires once per gesture.
     */
    private boolean mMoved;

    public SlideLayout(Context context) {
        this(context, null);
    }

    public SlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        mListener = listener;
    }

    /**
     * Null when there is only one child; menuWidth is then 0 and the row cannot slide.
     */
    private View menu() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int menuWidth() {
        View menu = menu();
        return menu == null ? 0 : menu.getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // super places both children at the top left; only the menu is moved afterwards.
        super.onLayout(changed, left, top, right, bottom);
        View menu = menu();
        if (menu != null && getChildCount() > 0) {
            View content = getChildAt(0);
            // For example, a 1080 px content width and a 300 px menu put the menu at 1080..1380.
            menu.layout(content.getMeasuredWidth(), 0, content.getMeasuredWidth() + menu.getMeasuredWidth(),
                    menu.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // State is reset here because a child may consume the down, in which case onTouchEvent
        // would not see it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = mLastX = ev.getX();
            mMoved = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - mDownX) > 8) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = event.getX();
                // Returning true keeps the rest of the gesture coming when no child took the down.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mMoved && mListener != null) {
                    mListener.onMove(this);
                }
                mMoved = true;
                // Positive when the finger moves left: lastX 500 and now 480 give dx 20, which
                // scrolls 20 px further open.
                int dx = (int) (mLastX - event.getX());
                // Clamped to [0, menu width]; with a 300 px menu, scrollX 290 plus dx 20 gives
                // 300.
                int target = Math.max(0, Math.min(menuWidth(), getScrollX() + dx));
                scrollTo(target, 0);
                mLastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With a 300 px menu, a scrollX of 151 opens the menu and 150 closes it.
                if (getScrollX() > menuWidth() / 2) {
                    openMenu();
                } else {
                    closeMenu();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public void openMenu() {
        // Animates over the remaining distance to the full menu width, using the Scroller's
        // default duration.
        mScroller.startScroll(getScrollX(), 0, menuWidth() - getScrollX(), 0);
        invalidate();
        if (mListener != null) {
            mListener.onOpen(this);
        }
    }

    public void closeMenu() {
        // Animates back to a scrollX of 0.
        mScroller.startScroll(getScrollX(), 0, -getScrollX(), 0);
        invalidate();
        if (mListener != null) {
            mListener.onClose(this);
        }
    }

    @Override
    public void computeScroll() {
        // Returns true while the animation runs; each frame scrolls to the current position and
        // invalidates to request the next frame.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            invalidate();
        }
    }
}
