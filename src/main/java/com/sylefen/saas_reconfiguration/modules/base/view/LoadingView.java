/*
 * Arc indicator for a pull-to-refresh header. setAnimationHeight grows the arc in proportion to
 * how far it has been pulled, startLoading shows the full arc and makes it spin, and stopLoading
 * resets it to hidden. The spin is driven from onDraw itself: while loading, each draw advances
 * the rotation by 10° and requests another frame. The animation therefore runs for as long as
 * loading stays true and the view keeps being drawn.
 */
package com.sylefen.saas_reconfiguration.modules.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.ui.util.ThemeUtils;

/**
 * 下拉刷新头部的加载动画：下拉时按拉出的高度画出圆环，加载中圆环转动
 */
public class LoadingView extends View {

    // 已拉出的高度
    public float animationHeight;

    // 是否正在加载
    public boolean loading;

    // 转动的角度
    public float rotation;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF oval = new RectF();

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    /**
     * 动画的总高度（控件高度，未布局时按 30dp 计）
     */
    public float getTotalHeight() {
        int height = getHeight();
        // Before layout getHeight returns 0, so 30dp is used instead, which is 90px at density 3.
        return height > 0 ? height : 30 * getResources().getDisplayMetrics().density;
    }

    public void setAnimationHeight(float height) {
        // Clamped to 0..total, so pulling past the full height keeps the full arc and a negative
        // pull draws nothing.
        animationHeight = Math.max(0f, Math.min(height, getTotalHeight()));
        invalidate();
    }

    public void startLoading() {
        loading = true;
        // The arc is set to full so the spinning ring appears complete at once, whatever the pull
        // height was.
        animationHeight = getTotalHeight();
        invalidate();
    }

    public void stopLoading() {
        loading = false;
        animationHeight = 0f;
        rotation = 0f;
        invalidate();
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = getTotalHeight();
        // Nothing is drawn when nothing has been pulled, which is also the state after
        // stopLoading.
        if (total <= 0f || animationHeight <= 0f) {
            return;
        }
        paint.setColor(ThemeUtils.getAccentColor());
        float stroke = paint.getStrokeWidth();
        // Subtracting two stroke widths keeps the round-capped stroke inside the view's bounds.
        float size = Math.min(getWidth(), getHeight()) - stroke * 2;
        if (size <= 0) {
            return;
        }
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        oval.set(left, top, left + size, top + size);
        // The sweep is capped at 300° so a gap always shows: pulled halfway it is 150°, pulled
        // fully it is 300°.
        float sweep = 300f * animationHeight / total;
        // Starting at rotation minus 90° puts the start of the arc at the top when the rotation is
        // 0.
        canvas.drawArc(oval, rotation - 90f, sweep, false, paint);
        if (loading) {
            // Each frame adds 10°, so a full turn takes 36 frames, and the modulo keeps the
            // rotation within 0..360.
            rotation = (rotation + 10f) % 360f;
            postInvalidateOnAnimation();
        }
    }
}
