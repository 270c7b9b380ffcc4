package app.live.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.sylefen.saas_reconfiguration.modules.live.view.GestureView;

/**
 * Turns the touches of a GestureView into start, move and end calls on its GestureListener, and
 * keeps the view's touching flag.
 */
public class GestureHandler extends GestureDetector.SimpleOnGestureListener {

    public final GestureView view;

    public GestureHandler(GestureView view) {
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        GestureView.setTouching(view, true);
        GestureView.GestureListener listener = GestureView.getListener(view);
        if (listener != null) {
            listener.onGestureStart();
        }
        // Taking the down event is what lets the detector see the following moves.
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        GestureView.GestureListener listener = GestureView.getListener(view);
        if (listener != null && GestureView.isTouching(view)) {
            listener.onGestureMove();
        }
        if (e2 != null && e2.getAction() == MotionEvent.ACTION_UP) {
            end();
        }
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        end();
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        end();
        return true;
    }

    private void end() {
        if (!GestureView.isTouching(view)) {
            return;
        }
        GestureView.setTouching(view, false);
        GestureView.GestureListener listener = GestureView.getListener(view);
        if (listener != null) {
            listener.onGestureEnd();
        }
    }
}
