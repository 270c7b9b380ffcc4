/*
 * Gesture listener bound to one GestureView. onDown marks the view as touched, and each finished
 * tap, double tap or fling clears that flag before calling the view's listener. The listener is
 * looked up on every call and may be null, in which case the gesture is only consumed.
 */
package app.live.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.sylefen.saas_reconfiguration.modules.live.view.GestureView;

/**
 * Turns the touches of a GestureView into single tap, double tap and swipe calls on its
 * GestureListener, and keeps the view's touching flag.
 */
public class GestureHandler extends GestureDetector.SimpleOnGestureListener {

    /**
     * The view whose touching flag and listener every callback reads and writes.
     */
    public final GestureView view;

    public GestureHandler(GestureView view) {
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        GestureView.setTouching(view, true);
        // Taking the down event is what lets the detector see the following moves.
        return true;
    }

    /**
     * The detector calls this only after the double-tap timeout passes with no second tap, so a
     * double tap does not also count as a single tap.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        GestureView.setTouching(view, false);
        GestureView.GestureListener listener = GestureView.getListener(view);
        if (listener != null) {
            listener.onSingleTap();
        }
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        GestureView.setTouching(view, false);
        GestureView.GestureListener listener = GestureView.getListener(view);
        if (listener != null) {
            listener.onDoubleTap();
        }
        return true;
    }

    /**
     * Velocity and direction are ignored: any fling the detector reports, in any direction,
     * becomes one onSwipe.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        GestureView.setTouching(view, false);
        GestureView.GestureListener listener = GestureView.getListener(view);
        if (listener != null) {
            listener.onSwipe();
        }
        return true;
    }
}
