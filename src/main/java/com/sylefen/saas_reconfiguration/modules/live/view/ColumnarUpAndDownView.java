/*
 * Draws a row of vertical bars whose tops are picked at random on every frame, giving a bouncing
 * level-meter effect. Each onDraw schedules the next redraw after refreshDelay milliseconds, so
 * the view keeps animating while it is drawn. Bar colour, count, delay and spacing come from XML
 * attributes. onSizeChanged works out the bar width and height; until it runs both are 0, so no
 * bar has any size.
 */
package com.sylefen.saas_reconfiguration.modules.live.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.sylefen.manager_dhcx.R;

public class ColumnarUpAndDownView extends View {

    // attrs
    public Paint paint;
    /**
     * Kept apart from paint because onSizeChanged builds the gradient shader from it.
     */
    public int color;
    public int columnCount;
    /**
     * Worked out in onSizeChanged, not read from attributes.
     */
    public int columnWidth;
    public int spacing;
    /**
     * Milliseconds, as passed to postInvalidateDelayed.
     */
    public int refreshDelay;
    public int maxHeight;

    /*初始化*/
    //============================================================================================|
    public ColumnarUpAndDownView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public ColumnarUpAndDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public ColumnarUpAndDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public void initAttributes(Context context, AttributeSet attrs) {
        // The getters below read attributes by their ColumnarUpAndDownView styleable indexes.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.sylefen.saas_reconfiguration.R.styleable.ColumnarUpAndDownView);
        paint = new Paint();
        paint.setColor(typedArray.getColor(R.styleable.ColumnarUpAndDownView_cuColor, ContextCompat.getColor(context, R.color.v4_sup_ffffff)));
        color = typedArray.getColor(R.styleable.ColumnarUpAndDownView_cuColor, ContextCompat.getColor(context, R.color.v4_sup_ffffff));
        // Defaults are 5 bars, a 300 ms delay and a spacing of 5. Spacing is read with getInt, so
        // it is taken as raw pixels with no density scaling.
        columnCount = typedArray.getInt(R.styleable.ColumnarUpAndDownView_cuCount, 5);
        refreshDelay = typedArray.getInt(R.styleable.ColumnarUpAndDownView_cuBarDelay, 300);
        spacing = typedArray.getInt(R.styleable.ColumnarUpAndDownView_cuSpacing, 5);
        typedArray.recycle();
    }

    /*回调*/
    //============================================================================================|

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < columnCount; i++) {
            // The top falls anywhere in [0, maxHeight), and each bar runs from there down to the
            // bottom edge.
            float top = (float) (Math.random() * maxHeight);
            // Bar i fills slot i of width columnWidth, with its left edge inset by spacing.
            // Example: width 105, spacing 5 and 5 bars give columnWidth 20, so bar 0 spans x 5 to
            // 20 and bar 1 spans 25 to 40.
            canvas.drawRect(columnWidth * i + spacing, top, columnWidth * (i + 1), maxHeight, paint);
        }
        // Posting a new redraw from inside onDraw keeps the loop going.
        postInvalidateDelayed(refreshDelay);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int width = getWidth();
        maxHeight = getHeight();
        // Integer division, so any leftover pixels stay empty at the right edge.
        columnWidth = (width - spacing) / columnCount;
        // Both ends of the gradient use the same colour, so each bar is drawn in one solid colour.
        LinearGradient linearGradient = new LinearGradient(0, 0, columnWidth, maxHeight, color, color, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
    }
}
