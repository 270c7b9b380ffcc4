/*
 * Draws a circular progress ring: a full background circle, plus a foreground arc that starts at
 * the top and sweeps clockwise in proportion to progress over maxProgress. Colors, stroke width,
 * maximum and progress come from rpv styled attributes with defaults. Each setter stores its value
 * and calls postInvalidate, so the ring is redrawn and the setter can also be called from a non-UI
 * thread. One Paint and one RectF are created up front and reused by every onDraw.
 */
package com.sylefen.saas_reconfiguration.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.os.Build.VERSION_CODES;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;

import com.sylefen.saas_reconfiguration.R;

/**
 * 圆弧进度条
 */
public class V4_RoundProgressView extends View {
    public int backgroundColor;
    public int foregroundColor;
    public int strokeWidth;
    public int maxProgress;
    public int progress;
    /**
     * rect and paint are allocated once in initAttributes and reused on each draw, so onDraw
     * allocates nothing.
     */
    public RectF rect;
    public Paint paint;
    public PaintFlagsDrawFilter drawFilter;

    public V4_RoundProgressView(Context context) {
        super(context);
        initAttributes(null);
    }

    public V4_RoundProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public V4_RoundProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    @RequiresApi(api = VERSION_CODES.LOLLIPOP)
    public V4_RoundProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(attrs);
    }

    public final void initAttributes(@Nullable AttributeSet attrs) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        rect = new RectF();
        // While it is set on the canvas, this filter adds the anti-alias and bitmap-filter flags
        // to everything drawn, which smooths the arc edges.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        // When an attribute is absent, its default applies: a 6dp stroke, a maximum of 100 and a
        // progress of 0.
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.V4_RoundProgressView);
        backgroundColor = attributes.getColor(R.styleable.V4_RoundProgressView_rpvBackgroundColor, Color.parseColor("#E0E5E8"));
        foregroundColor = attributes.getColor(R.styleable.V4_RoundProgressView_rpvForegroundColor, Color.parseColor("#00CC82"));
        // getDimensionPixelOffset truncates the dimension to whole pixels.
        strokeWidth = attributes.getDimensionPixelOffset(R.styleable.V4_RoundProgressView_rpvStrokeWidth, dpToPx(6));
        maxProgress = attributes.getInt(R.styleable.V4_RoundProgressView_rpvMaxProgress, 100);
        progress = attributes.getInt(R.styleable.V4_RoundProgressView_rpvProgress, 0);
        attributes.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(drawFilter);
        // The ring fits the smaller side and is anchored at the top-left, so in a non-square view
        // it is not centered along the longer side.
        int size = Math.min(getMeasuredHeight(), getMeasuredWidth());
        // Insetting by half the stroke keeps the stroke, which is centered on the arc path, inside
        // the view: a 100px square with a 12px stroke gives an oval from 6 to 94.
        rect.set(strokeWidth / 2, strokeWidth / 2, size - (strokeWidth / 2), size - (strokeWidth / 2));
        paint.setStrokeWidth(strokeWidth);

        paint.setColor(backgroundColor);
        // The background is a full 360-degree circle drawn under the progress arc.
        canvas.drawArc(rect, 0, 360, false, paint);

        paint.setColor(foregroundColor);
        // Float division keeps fractional angles: a progress of 25 out of 100 gives 0.25 * 360 =
        // 90 degrees. A start of -90 puts the arc's origin at twelve o'clock, since 0 degrees
        // points to three o'clock.
        float sweepAngle = progress * 1.0f / maxProgress * 360;
        canvas.drawArc(rect, -90, sweepAngle, false, paint);
    }

    public void setRoundBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        postInvalidate();
    }

    public void setRoundForegroundColor(int foregroundColor) {
        this.foregroundColor = foregroundColor;
        postInvalidate();
    }

    public void setRoundMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        postInvalidate();
    }

    public void setRoundProgress(int progress) {
        this.progress = progress;
        // Values above maxProgress are clamped to it; negative values pass through unchanged.
        if (this.progress > maxProgress) {
            this.progress = maxProgress;
        }
        postInvalidate();
    }

    /**
     * Takes dp and converts it with dpToPx, whereas the XML attribute is already resolved to
     * pixels.
     */
    public void setRoundStrokeWidth(float strokeWidthDp) {
        this.strokeWidth = dpToPx(strokeWidthDp);
        postInvalidate();
    }

    public final int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 6dp at density 2.75 is 16.5,
        // plus 0.5 gives 17px.
        return (int) (dp * density + 0.5f);
    }
}
