/*
 * Turns touch input into player gestures. Taps go to the single-tap and double-tap hooks. A drag
 * is routed to exactly one of seek, brightness or volume for its whole length. The first scroll
 * step with no mode locked picks the mode from the dominant axis and, for vertical drags, from the
 * half of the view the finger started in; the mode then stays locked in modeLocks until the touch
 * ends and resetTouchMode clears it. Subclasses override the empty hooks and receive drag
 * distances as fractions of the measured view size.
 */
package app.video.player;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public abstract class GestureVideoLayout extends FrameLayout {
    /**
     * The mode constants double as indexes into modeLocks; SEEK_MODE keeps its default of 0, so
     * the three modes use indexes 0, 1 and 2.
     */
    public static int BRIGHTNESS_MODE = 1;
    public static int VOLUME_MODE = 2;
    public static int SEEK_MODE;
    /**
     * Gates scroll handling only; taps still reach their hooks when this is false.
     */
    public boolean gestureEnabled = true;
    /**
     * At most one entry is true at a time during a drag, which tryLockMode enforces.
     */
    public boolean[] modeLocks = new boolean[3];
    public int viewWidth;
    public int viewHeight;
    public GestureDetectorCompat gestureDetector;

    public GestureVideoLayout(Context context) {
        super(context);
        init();
    }

    public GestureVideoLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GestureVideoLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Cached for handleScroll, which divides drag distances by these sizes; they stay zero
        // until the first measure pass.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = this.gestureDetector.onTouchEvent(event);
        // An up, cancel or outside event that the detector does not claim ends a drag, so the
        // locked mode is released and the next drag can choose again.
        if (!handled && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_OUTSIDE)) {
            if (modeLocks[SEEK_MODE] || modeLocks[BRIGHTNESS_MODE] || modeLocks[VOLUME_MODE]) {
                resetTouchMode();
            }
        }
        // Always consumes the event so the rest of the gesture keeps arriving here.
        return true;
    }

    public void resetTouchMode() {
        this.modeLocks[SEEK_MODE] = false;
        this.modeLocks[BRIGHTNESS_MODE] = false;
        this.modeLocks[VOLUME_MODE] = false;
    }

    public void setGestureEnable(boolean enable) {
        this.gestureEnabled = enable;
    }

    public void init() {
        this.gestureDetector = new GestureDetectorCompat(this.getContext(), new GestureListener());
    }

    // Locks the given mode unless another mode is already active.
    public final boolean tryLockMode(int mode) {
        for (int index = 0; index < modeLocks.length; ++index) {
            if (index != mode && modeLocks[index]) {
                return false;
            }
        }
        modeLocks[mode] = true;
        return true;
    }

    public final void handleScroll(MotionEvent motionEvent1, MotionEvent motionEvent2, float distanceX, float distanceY) {
        // Once a mode is locked, every later step of the same drag goes to it, even if the finger
        // changes direction.
        if (modeLocks[SEEK_MODE]) {
            // Values are cumulative from the down event, not per step: with a width of 1000, a
            // down at x=200 and a current x of 450, the value is 0.25; moving left gives a
            // negative value.
            onSeekScroll((motionEvent2.getX() - motionEvent1.getX()) * 1.0f / this.viewWidth);
        } else if (modeLocks[BRIGHTNESS_MODE]) {
            // Y is subtracted the other way so that an upward drag is positive: with a height of
            // 800, a down at y=600 and a current y of 400, the value is 0.25.
            onBrightnessScroll((motionEvent1.getY() - motionEvent2.getY()) * 1.0f / this.viewHeight);
        } else if (modeLocks[VOLUME_MODE]) {
            onVolumeScroll((motionEvent1.getY() - motionEvent2.getY()) * 1.0f / this.viewHeight);
        } else {
            // distanceX and distanceY cover only the latest step, so the first movement decides
            // between a horizontal seek and a vertical adjustment.
            if (Math.abs(distanceX) > Math.abs(distanceY)) {
                if (tryLockMode(SEEK_MODE)) {
                    onSeekScroll((motionEvent2.getX() - motionEvent1.getX()) * 1.0f / this.viewWidth);
                }
            } else if (motionEvent1.getX() < this.viewWidth / 2.0f) {
                if (tryLockMode(BRIGHTNESS_MODE)) {
                    onBrightnessScroll((motionEvent1.getY() - motionEvent2.getY()) * 1.0f / this.viewHeight);
                }
            } else {
                if (tryLockMode(VOLUME_MODE)) {
                    onVolumeScroll((motionEvent1.getY() - motionEvent2.getY()) * 1.0f / this.viewHeight);
                }
            }
        }
    }

    public void onSingleTapGesture() {

    }

    public void onDoubleTapGesture() {

    }

    public void onSeekScroll(float deltaPercent) {

    }

    public void onBrightnessScroll(float deltaPercent) {

    }

    public void onVolumeScroll(float deltaPercent) {

    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            onDoubleTapGesture();
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            onSingleTapGesture();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (gestureEnabled) handleScroll(e1, e2, distanceX, distanceY);
            return true;
        }
    }
}
