/*
 * Clips its children to rounded corners, each with its own radius. Children are drawn into an
 * offscreen layer, and then each corner outside its quarter circle is erased with a DST_OUT paint.
 * Restoring the layer composites the result. The radii come from XML attributes or from setRadius.
 */
package com.pingan.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pingan.course.module.practicepartner.R;

public class RoundAngleFrameLayout extends FrameLayout {
    public float topLeftRadius;
    public float topRightRadius;
    public float bottomLeftRadius;
    public float bottomRightRadius;

    public Paint roundPaint;
    public Paint imagePaint;

    public RoundAngleFrameLayout(Context context) {
        this(context, null);
    }

    public RoundAngleFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundAngleFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleFrameLayout);
        // A per-corner attribute overrides znRadius, and znRadius defaults to 0. E.g. znRadius 8dp
        // with znTopLeftRadius 0 gives a square top-left and 8dp on the rest.
        float radius = attributes.getDimension(R.styleable.RoundAngleFrameLayout_znRadius, 0);
        topLeftRadius = attributes.getDimension(R.styleable.RoundAngleFrameLayout_znTopLeftRadius, radius);
        topRightRadius = attributes.getDimension(R.styleable.RoundAngleFrameLayout_znTopRightRadius, radius);
        bottomLeftRadius = attributes.getDimension(R.styleable.RoundAngleFrameLayout_znBottomLeftRadius, radius);
        bottomRightRadius = attributes.getDimension(R.styleable.RoundAngleFrameLayout_znBottomRightRadius, radius);
        attributes.recycle();

        roundPaint = new Paint();
        roundPaint.setColor(Color.WHITE);
        roundPaint.setAntiAlias(true);   //抗锯齿
        roundPaint.setStyle(Paint.Style.FILL);
        // DST_OUT clears the already drawn pixels wherever this paint covers, with the fill colour
        // only supplying coverage; this turns corner shapes into transparency.
        roundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));//核心

        imagePaint = new Paint();
        imagePaint.setXfermode(null);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The offscreen layer makes DST_OUT erase only the children's pixels, not whatever the
        // parent drew underneath.
        canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), imagePaint, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        super.dispatchDraw(canvas);
        if (topLeftRadius <= 0 && topRightRadius <= 0 && bottomLeftRadius <= 0 && bottomRightRadius <= 0) {
            // The restore is still needed on this path to balance saveLayer and composite the
            // children.
            canvas.restore();
            return;
        }
        drawTopLeft(canvas);
        drawTopRight(canvas);
        drawBottomLeft(canvas);
        drawBottomRight(canvas);
        canvas.restore();
    }

    private void drawTopLeft(Canvas canvas) {
        if (topLeftRadius > 0) {
            Path path = new Path();
            // The shape is the corner square minus its quarter disc. With r = 20, that is 400 −
            // π·400/4 ≈ 86 px² erased.
            path.moveTo(0, topLeftRadius);
            path.lineTo(0, 0);
            path.lineTo(topLeftRadius, 0);
            // The arc runs from the top point (r, 0) counter-clockwise to (0, r), the current
            // point, so no connecting line is added.
            path.arcTo(new RectF(0, 0, topLeftRadius * 2, topLeftRadius * 2), -90, -90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    private void drawTopRight(Canvas canvas) {
        if (topRightRadius > 0) {
            int width = getWidth();
            Path path = new Path();
            path.moveTo(width - topRightRadius, 0);
            path.lineTo(width, 0);
            path.lineTo(width, topRightRadius);
            // The arc goes from (width, r) back to (width − r, 0), closing the square's corner
            // against the quarter circle.
            path.arcTo(new RectF(width - topRightRadius * 2, 0, width, topRightRadius * 2), 0, -90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    private void drawBottomLeft(Canvas canvas) {
        if (bottomLeftRadius > 0) {
            int height = getHeight();
            Path path = new Path();
            path.moveTo(0, height - bottomLeftRadius);
            path.lineTo(0, height);
            path.lineTo(bottomLeftRadius, height);
            // Starting at 90° means the bottom point (r, height); sweeping +90° ends at the left
            // point (0, height − r).
            path.arcTo(new RectF(0, height - bottomLeftRadius * 2, bottomLeftRadius * 2, height), 90, 90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    private void drawBottomRight(Canvas canvas) {
        if (bottomRightRadius > 0) {
            int height = getHeight();
            int width = getWidth();
            Path path = new Path();
            path.moveTo(width - bottomRightRadius, height);
            path.lineTo(width, height);
            path.lineTo(width, height - bottomRightRadius);
            // The arc goes clockwise from the right point (width, height − r) to the bottom point
            // (width − r, height).
            path.arcTo(new RectF(width - bottomRightRadius * 2, height - bottomRightRadius * 2, width, height), 0, 90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    public void setRadius(int radius) {
        // Takes pixels, not dp; invalidate redraws so the new corners apply.
        this.topLeftRadius = this.topRightRadius = this.bottomLeftRadius = this.bottomRightRadius = (float) radius;
        invalidate();
    }
}
