// Stand-in for the SVGA player (com.opensource.svgaplayer, SVGAPlayer-Android), which is not served.
package com.opensource.svgaplayer;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Stand-in: a drawable of an SVGA animation that draws nothing.
 */
public class SVGADrawable extends Drawable {

    private final SVGAVideoEntity mVideoItem;

    public SVGADrawable(SVGAVideoEntity videoItem) {
        mVideoItem = videoItem;
    }

    public SVGAVideoEntity getVideoItem() {
        return mVideoItem;
    }

    /**
     * SVGAPlayer's drawable renders the current animation frame here; this one draws nothing at
     * all.
     */
    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
