/*
 * A plain view that fills a circle in a colour read from the DotView_Color attribute, with opaque
 * red as the default.
 */
package com.pingan.xueyuan.res;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.pingan.course.module.practicepartner.R;

public class DotView extends View {

    public Paint mPaint;

    /**
     * This constructor never creates mPaint, so the null check in onDraw makes such a view draw
     * nothing.
     */
    public DotView(Context context) {
        super(context);
    }

    public DotView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DotView);
        int color = ta.getColor(R.styleable.DotView_DotView_Color, 0xffff0000);

        mPaint = new Paint();
        mPaint.setColor(color);
        mPaint.setAntiAlias(true);
        ta.recycle();
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (null == mPaint) {
            return;
        }

        int width = getWidth();
        int height = getHeight();

        // The radius is half the width, so a view wider than it is tall has its circle cut off at
        // the top and bottom.
        canvas.drawCircle(width / 2, height / 2, width / 2, mPaint);
    }

}
