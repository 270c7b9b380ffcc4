/*
 * Blends two colours into an opaque one. getColor mixes red, green and blue linearly between the
 * start and end colour by a rate, and the setters let one instance be re-aimed.
 */
package com.pingan.course.module.practicepartner.utils;

import android.graphics.Color;

public class LinearGradientUtil {
    public int mStartColor;
    public int mEndColor;

    public LinearGradientUtil(int startColor, int endColor) {
        mStartColor = startColor;
        mEndColor = endColor;
    }

    public int getColor(float rate) {
        // Each channel is start + (end − start) × rate, rounded by adding 0.5 before truncation;
        // red from 0 to 255 at rate 0.5 gives 0 + 127.5 + 0.5 = 128. rate is used unclamped, input
        // alpha is ignored and output alpha is always 255.
        int red = (int) (Color.red(mStartColor) + ((Color.red(mEndColor)-Color.red(mStartColor)) * rate + 0.5));
        int blue = (int) (Color.blue(mStartColor) + ((Color.blue(mEndColor)-Color.blue(mStartColor)) * rate + 0.5));
        int green = (int) (Color.green(mStartColor) + ((Color.green(mEndColor)-Color.green(mStartColor)) * rate + 0.5));

        return Color.argb(255, red, green, blue);
    }

    public void setStartColor(int color) {
        mStartColor = color;
    }

    public void setEndColor(int color) {
        mEndColor = color;
    }
}
