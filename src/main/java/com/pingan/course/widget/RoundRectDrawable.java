/*
 * A GradientDrawable fixed to a rectangle shape at construction; setRadius gives all four corners
 * one radius.
 */
package com.pingan.course.widget;

import android.graphics.drawable.GradientDrawable;

/**
 * A filled rectangle with rounded corners.
 */
public class RoundRectDrawable extends GradientDrawable {

    public RoundRectDrawable() {
        setShape(RECTANGLE);
    }

    public void setRadius(float radius) {
        setCornerRadius(radius);
    }
}
