/*
 * Turns a detached view into a bitmap in two steps. layoutView sizes and positions the view at
 * fixed pixel dimensions, then getCacheBitmapFromView draws it into an ARGB_8888 bitmap of the
 * same size.
 */
package com.pingan.base.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Renders a view that is not on screen into a bitmap.
 */
public class GenerateImageUtil {

    /**
     * Measures and lays out the view at exactly width x height pixels.
     */
    public static void layoutView(View view, int width, int height) {
        // This first layout gives the view bounds before measuring; the final layout then uses the
        // measured size.
        view.layout(0, 0, width, height);
        int w = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int h = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        view.measure(w, h);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * Draws the laid-out view into a new bitmap of its size.
     */
    public static Bitmap getCacheBitmapFromView(View view) {
        // Clamped to 1 because createBitmap rejects zero sizes, so a view that was never laid out
        // gives a 1x1 bitmap instead of an exception.
        int width = Math.max(1, view.getWidth());
        int height = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
