// Stand-in for the SVGA player (com.opensource.svgaplayer, SVGAPlayer-Android), which is not served.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in: an ImageView that plays nothing; starting an animation finishes it at once.
 */
public class SVGAImageView extends ImageView {

    private SVGACallback mCallback;
    private int mLoops;
    private boolean mAnimating;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(SVGACallback callback) {
        mCallback = callback;
    }

    public void setLoops(int loops) {
        mLoops = loops;
    }

    public boolean isAnimating() {
        return mAnimating;
    }

    /**
     * onStep and onRepeat never fire and the loop count is ignored, unlike SVGAPlayer, which steps
     * through frames and repeats them.
     */
    public void startAnimation() {
        mAnimating = false;
        if (mCallback != null) {
            mCallback.onFinished();
        }
    }

    public void stopAnimation() {
        mAnimating = false;
    }
}
