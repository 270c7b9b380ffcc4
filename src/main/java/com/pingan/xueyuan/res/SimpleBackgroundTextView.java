/*
 * A TextView whose background is a RoundRectDrawable, built from two optional attributes: a corner
 * radius (default 0) and a fill colour (default transparent).
 */
package com.pingan.xueyuan.res;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.pingan.course.module.practicepartner.R;
import com.pingan.course.widget.RoundRectDrawable;

@SuppressLint("AppCompatCustomView")
public class SimpleBackgroundTextView extends TextView {

    /**
     * Built from code this way, the view keeps the default TextView background because the
     * drawable is only set up in the three-argument constructor.
     */
    public SimpleBackgroundTextView(Context context) {
        super(context);
    }

    public SimpleBackgroundTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleBackgroundTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The TypedArray is recycled as soon as both values are read, before the drawable is
        // built.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SimpleBackgroundTextView,
                defStyleAttr, 0);

        int radius = ta.getDimensionPixelSize(R.styleable.SimpleBackgroundTextView_simpleBackgroundRadius, 0);
        int backgroundColor = ta.getColor(R.styleable.SimpleBackgroundTextView_simpleBackgroundColor, Color.TRANSPARENT);
        ta.recycle();

        RoundRectDrawable drawable = new RoundRectDrawable();
        drawable.setColor(backgroundColor);
        drawable.setRadius(radius);

        setBackgroundDrawable(drawable);
    }
}
