/*
 * Draws MAX_STARS five-pointed stars in a row, left-aligned. The first Math.round(mStar) stars use
 * the filled paint and the rest use the empty paint. setStar clamps the value to 0..5, and
 * onMeasure asks for a 14dp square per star.
 */
package com.pingan.course.module.practicepartner.activity.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a difficulty level as a row of stars (five, the first ones filled).
 */
public class RatingBar extends View {

    public static final int MAX_STARS = 5;

    private final Paint mFilled = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mEmpty = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Kept fractional but drawn rounded: 2.5 shows 3 filled stars and 2.4 shows 2.
     */
    private float mStar;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFilled.setColor(Color.parseColor("#FFFFB400"));
        mEmpty.setColor(Color.parseColor("#FFE0E0E0"));
    }

    public void setStar(float star) {
        // For example, 7 becomes 5 and -1 becomes 0.
        mStar = Math.max(0, Math.min(MAX_STARS, star));
        invalidate();
    }

    public float getStar() {
        return mStar;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 each star wants 28 px, so the view asks for 140 by 28; resolveSize then
        // fits that to the parent's constraints.
        int size = (int) (14 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * MAX_STARS, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each star cell is limited by the height or by a fifth of the width; a 200 by 30 view
        // gives 30 px cells, leaving 50 px blank on the right.
        float size = Math.min(getHeight(), getWidth() / (float) MAX_STARS);
        for (int i = 0; i < MAX_STARS; i++) {
            // Cell i is centred at i * size + size / 2, with a radius of half the cell.
            canvas.drawPath(star(i * size + size / 2, size / 2, size / 2), i < Math.round(mStar) ? mFilled : mEmpty);
        }
    }

    /**
     * Builds 10 vertices 36 degrees apart, alternating between the outer radius r and an inner
     * radius of 0.45r, starting straight up at pi/2. y is subtracted because screen y grows
     * downward, so i = 0 gives the top point (cx, cy - r).
     */
    private static Path star(float cx, float cy, float r) {
        Path path = new Path();
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 2 + i * Math.PI / 5;
            float radius = i % 2 == 0 ? r : r * 0.45f;
            float x = (float) (cx + radius * Math.cos(angle));
            float y = (float) (cy - radius * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }
}
