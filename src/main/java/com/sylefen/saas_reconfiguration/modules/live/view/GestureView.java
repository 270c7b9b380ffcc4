package com.sylefen.saas_reconfiguration.modules.live.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.live.gesture.GestureHandler;

/**
 * Transparent view that passes touches to GestureHandler and reports to a GestureListener.
 */
public class GestureView extends View {
    /**
     * The gesture listener passed to the gesture detector.
     */
    public GestureDetector.SimpleOnGestureListener simpleListener;

    public GestureDetectorCompat detector;
    public GestureListener listener;

    public boolean touching = false;

    public GestureView(Context context) {
        super(context);
        initGestures();
    }

    public GestureView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initGestures();
    }


    public GestureView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGestures();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GestureView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initGestures();
    }

    /**
     * Static accessors let GestureHandler read and set the touch state and the listener.
     */
    public static boolean isTouching(GestureView gestureView) {
        return gestureView.touching;
    }

    /**
     * Returns the value it was given, so a caller can set the state and use the result in the same
     * expression.
     */
    public static boolean setTouching(GestureView gestureView, boolean touch) {
        gestureView.touching = touch;
        return touch;
    }

    public static GestureListener getListener(GestureView gestureView) {
        return gestureView.listener;
    }

    public final void initGestures() {
        // Set up on gesture listener
        simpleListener = new  GestureHandler(this);
        detector = new GestureDetectorCompat(getContext(), simpleListener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the detector takes the event, the ACTION_UP check below is skipped, so touching is
        // not cleared there.
        if (detector.onTouchEvent(event)) {
            return true;
        }
        // Clears the flag on lift for events the detector did not take.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            touching = false;
        }
        return super.onTouchEvent(event);
    }

    /** A click (accessibility, or a tap not seen as touches) is a single tap. */
    @Override
    public boolean performClick() {
        super.performClick();
        if (listener != null) {
            listener.onSingleTap();
        }
        return true;
    }

    /**
     * Set the gesture listener in order to handle callback methods.
     *
     * @param listener The listener.
     */
    public void setGestureListener(GestureListener listener) {
        // Can be null. No listener is set until this is called.
        this.listener = listener;
    }

    /**
     * A callback interface for when a screen gesture is performed on the view.
     */
    public interface GestureListener {

        void onSingleTap();

        void onDoubleTap();

        void onSwipe();
    }
}
