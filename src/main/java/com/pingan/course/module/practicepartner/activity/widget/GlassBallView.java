/*
 * Draws a horizontal row of rounded squares, one for each of allCount items. setCount stores the
 * total and the number correct, then requests a redraw. onDraw colours the first rightCount
 * squares along a gradient between startColor and endColor and the rest in wrongColor.
 */
package com.pingan.course.module.practicepartner.activity.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.pingan.base.util.SizeUtils;
import com.pingan.course.module.practicepartner.utils.LinearGradientUtil;

public class GlassBallView extends View {
    public int interval;
    public int width;
    public int radius;
    public Paint paint;


    public int allCount = 0;
    public int rightCount = 0;
    public int startColor;
    public int endColor;
    public int wrongColor;

    public GlassBallView(Context context) {
        super(context);
        init();
    }

    public GlassBallView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GlassBallView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Colours and sizes are fixed here: 10 dp squares, 2 dp gaps and a 3 dp corner radius,
     * converted to pixels once.
     */
    private void init() {
        startColor = Color.parseColor("#ff8839");
        endColor = Color.parseColor("#f96945");
        wrongColor = Color.parseColor("#D8D8D8");
        Context context = getContext();
        paint = new Paint();
        width = SizeUtils.dp2pix(context, 10);
        interval = SizeUtils.dp2pix(context, 2);
        radius = SizeUtils.dp2pix(context, 3);
    }

    /**
     * Draws allCount squares in a row: the first rightCount use the gradient colour,
     * the rest use the grey "wrong" colour.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LinearGradientUtil util = new LinearGradientUtil(startColor, endColor);
        for (int i = 0; i < allCount; ++i) {
            // The gradient fraction is i / allCount, so with allCount 5 the squares sample 0, 0.2,
            // 0.4, 0.6 and 0.8; with allCount 0 the loop does not run and nothing divides by zero.
            int color = util.getColor((float) i / allCount);
            paint.setColor(color);
            // With allCount 5 and rightCount 3, the squares at index 3 and 4 fall here and are
            // drawn in wrongColor.
            if (i + 1 > rightCount) {
                paint.setShader(null);
                paint.setColor(wrongColor);
            }
            canvas.drawRoundRect(new RectF(0, 0, width, width), radius, radius, paint);
            canvas.save();
            // Shifting the canvas by one square plus the gap lets the next square be drawn at the
            // same local rectangle.
            canvas.translate(width + interval, 0);
        }
    }

    public void setCount(int allCount, int rightCount) {
        this.allCount = allCount;
        this.rightCount = rightCount;
        invalidate();
    }
}
