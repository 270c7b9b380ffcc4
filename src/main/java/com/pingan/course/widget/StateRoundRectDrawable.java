/*
 * Builds a two-state background from two rounded rectangles that differ only in fill color.
 */
package com.pingan.course.widget;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * A round-rect background that shows pressColor while pressed and normalColor otherwise.
 */
public class StateRoundRectDrawable extends StateListDrawable {

    /** Corner radius in pixels. */
    public static final float DEFAULT_RADIUS = 8f;

    public StateRoundRectDrawable(int normalColor, int pressColor) {
        addState(new int[]{android.R.attr.state_pressed}, shape(pressColor));
        // StateListDrawable uses the first entry whose states match; the empty set matches
        // everything, so it must come after the pressed entry or the pressed color never shows.
        addState(new int[]{}, shape(normalColor));
    }

    private static GradientDrawable shape(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.RECTANGLE);
        d.setCornerRadius(DEFAULT_RADIUS);
        d.setColor(color);
        return d;
    }
}
