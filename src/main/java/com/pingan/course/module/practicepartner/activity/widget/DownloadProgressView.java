/*
 * Draws a filled rectangle behind the text, from the left edge to a width proportional to mCurrent
 * / mTotal, then draws the text on top.
 */
package com.pingan.course.module.practicepartner.activity.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A button-like text view whose background fills from the left as a download progresses.
 */
public class DownloadProgressView extends TextView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Defaults to 100, so before the first call to setTotalAndCurrentCount the current value reads
     * as a percentage.
     */
    private long mTotal = 100;
    private long mCurrent;

    public DownloadProgressView(Context context) {
        this(context, null);
    }

    public DownloadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        mPaint.setColor(Color.parseColor("#FF2BB673"));
    }

    public void setTotalAndCurrentCount(long total, long current) {
        // A non-positive total becomes 1, avoiding division by zero, and current is clamped into
        // [0, total]; for example, (0, 5) gives total 1 and current 1, a full bar.
        mTotal = total <= 0 ? 1 : total;
        mCurrent = Math.max(0, Math.min(current, mTotal));
        invalidate();
    }

    public long getCurrent() {
        return mCurrent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For example, a 300 px width at 40 of 100 fills 120 px.
        float width = getWidth() * (mCurrent / (float) mTotal);
        canvas.drawRect(new RectF(0, 0, width, getHeight()), mPaint);
        // Called after the fill so that the text is drawn over it.
        super.onDraw(canvas);
    }
}
