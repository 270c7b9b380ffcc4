/*
 * Draws a straight progress bar as two stroked lines sized to the view: a background line across
 * the full length and, when progress is above 0, a foreground line covering progress / maxProgress
 * of it. The constructors read the colors, maximum, progress, cap style and orientation from the
 * V4_LineProgressView styleable through initAttributes. The setters change these values later and
 * request a redraw. Orientation 0 fills left to right; any other value fills top to bottom.
 */
package com.sylefen.saas_reconfiguration.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;

import com.sylefen.saas_reconfiguration.R;

public class V4_LineProgressView extends View {
    public Paint paint;
    public int backgroundColor;
    public int foregroundColor;
    public int maxProgress;
    public int progress;
    public int orientation;

    public V4_LineProgressView(Context context) {
        super(context);
        initAttributes(null);
    }

    public V4_LineProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public V4_LineProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    @RequiresApi(api = 21)
    public V4_LineProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(attrs);
    }

    public final void initAttributes(@Nullable AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.V4_LineProgressView);
        backgroundColor = typedArray.getColor(R.styleable.V4_LineProgressView_lpvBackgroundColor, Color.parseColor("#E0E5E8"));
        foregroundColor = typedArray.getColor(R.styleable.V4_LineProgressView_lpvForegroundColor, Color.parseColor("#00CC82"));
        // The defaults are a maximum of 100, progress 0, a square cap and orientation 0.
        maxProgress = typedArray.getInt(R.styleable.V4_LineProgressView_lpvMaxProgress, 100);
        progress = typedArray.getInt(R.styleable.V4_LineProgressView_lpvProgress, 0);
        boolean roundCap = typedArray.getBoolean(R.styleable.V4_LineProgressView_lpvCapRound, false);
        orientation = typedArray.getInt(R.styleable.V4_LineProgressView_lpvOrientation, 0);
        typedArray.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(roundCap ? Paint.Cap.ROUND : Paint.Cap.SQUARE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        if(orientation == 0) {
            int halfHeight = height / 2;
            // The stroke is as thick as the view is tall, and both ends are inset by half that
            // thickness so round caps stay inside the bounds.
            paint.setStrokeWidth(height);
            paint.setColor(backgroundColor);
            canvas.drawLine(halfHeight, halfHeight, width - halfHeight, halfHeight, paint);
            if(progress > 0) {
                paint.setColor(foregroundColor);
                // The foreground spans progress / maxProgress of the inset length, width - height.
                // For width 200, height 10 and progress 50 of 100, it runs from x 5 to 5 + 0.5 *
                // 190 = 100.
                canvas.drawLine(halfHeight, halfHeight, halfHeight + progress * 1.0f / maxProgress * (width - height), halfHeight, paint);
            }
        } else {
            int halfWidth = width / 2;
            paint.setStrokeWidth(width);
            paint.setColor(backgroundColor);
            canvas.drawLine(halfWidth, halfWidth, halfWidth, height - halfWidth, paint);
            if(progress > 0) {
                paint.setColor(foregroundColor);
                // This mirrors the horizontal case with width and height swapped, so the fill
                // grows downward from the top.
                canvas.drawLine(halfWidth, halfWidth, halfWidth, halfWidth + progress * 1.0f / maxProgress * (height - width), paint);
            }
        }
    }

    public void setLineBackgroundColor(int color) {
        this.backgroundColor = color;
        // postInvalidate lets these setters be called off the UI thread; the new value shows on
        // the next draw.
        postInvalidate();
    }

    public void setLineForegroundColor(int color) {
        this.foregroundColor = color;
        postInvalidate();
    }

    public void setLineMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        postInvalidate();
    }

    public void setLineProgress(int progress) {
        this.progress = progress;
        // Values above maxProgress are clamped to it. Negative values are kept but draw no
        // foreground, because onDraw requires progress > 0.
        if(this.progress > this.maxProgress) {
            this.progress = this.maxProgress;
        }
        postInvalidate();
    }
}
