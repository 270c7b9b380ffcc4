/*
 * A view that strokes a circle outline, 1dp wide and red by default, whose colour can be changed
 * later through setRingColor.
 */
package com.pingan.xueyuan.res;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.pingan.jar.utils.common.CommonUtil;

public class SimpleRingView extends View {

    public Paint mBorderPaint;
    public int mBorderWidth;

    public SimpleRingView(Context context) {
        super(context);

        initPaint();
    }

    public SimpleRingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initPaint();
    }

    public SimpleRingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaint();
    }

    /**
     * All constructors call this, so mBorderPaint is never null when onDraw or setRingColor run.
     */
    private void initPaint() {
        mBorderWidth = CommonUtil.dip2px(getContext(), 1);
        mBorderPaint = new Paint();
        mBorderPaint.setDither(true);
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setColor(Color.RED);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(mBorderWidth);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The center uses the width for both x and y, so the ring fits only a square view.
        // getWidth() / 2 is integer division done before the conversion to float.
        float center = getWidth() / 2;
        // A stroke is drawn centred on the path, so pulling the radius in by half the stroke width
        // keeps it inside the view. With width 101 and a 3-pixel border: center 50, radius 50 - 1
        // = 49.
        float radius = center - mBorderWidth / 2;
        canvas.drawCircle(center, center, radius, mBorderPaint);
    }

    public void setRingColor(int color) {
        mBorderPaint.setColor(color);
        // invalidate schedules a redraw so the new colour shows.
        invalidate();
    }


}
