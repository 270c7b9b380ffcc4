/*
 * Builds a pressed-state button background by darkening a colour in HSV space and pairing the
 * normal and darker colours in a StateRoundRectDrawable.
 */
package com.pingan.course.widget;

import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;

public class CodeUIUtil {

    public static int changeColorBrightness(int color, float luminosityPercent) {
        float hsv[] = new float[3];
        Color.colorToHSV(color, hsv);
        // The value component is scaled by a fixed 0.88, so V 1.0 becomes 0.88, while hue and
        // saturation stay the same.
        hsv[2] *= 0.88; // value component
        color = Color.HSVToColor(hsv);
        return color;
    }

    public static StateListDrawable getCommonButtonBgByColor(int normalColor) {
        int pressColor = CodeUIUtil.changeColorBrightness(normalColor, 0.88f);
        return new StateRoundRectDrawable(normalColor, pressColor);
    }
}
