/*
 * Custom view that draws five stars in equal cells across its content width, filling the first
 * score of them with the theme accent color and the rest with gray. When canSelect is true and the
 * view is enabled, a down, move or up touch maps the finger's x position to a score from 1 to 5.
 * It then redraws and notifies the listener, but only when the value changes. setNormalStars sets
 * the score from code without notifying anyone. One Path is reused and rebuilt for every star on
 * each draw.
 */
package com.sylefen.saas_reconfiguration.modules.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.ui.util.ThemeUtils;

/**
 * 星级评分：显示已有的星数，可选时点按/滑动选择 1..5 星
 */
public class GradeView extends View {

    /**
     * 评分变化
     */
    public interface GradeChangeListener {
        void onGradeChanged(int score);
    }

    /**
     * 评分变化（同 GradeChangeListener）
     */
    public interface OnGradeChangeListener extends GradeChangeListener {
    }

    /**
     * Used by measuring, touch mapping and drawing alike, so changing it changes all three
     * together.
     */
    public static final int MAX_STARS = 5;

    // 当前星数
    public int score;

    // 是否可选择
    public boolean canSelect = true;

    public GradeChangeListener listener;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path star = new Path();

    public GradeView(Context context) {
        this(context, null);
    }

    public GradeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNormalStars(int stars) {
        // Clamps to 0..5, so 0 stars is possible here even though touch never gives less than 1;
        // for example, 7 becomes 5 and -2 becomes 0.
        score = Math.max(0, Math.min(MAX_STARS, stars));
        invalidate();
    }

    public int getGradeScore() {
        return score;
    }

    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
    }

    public void setOnScoreChangeListener(GradeChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 24dp per star: at density 2 that is 48px, so the view wants 240px plus padding
        // in width and 48px plus padding in height before resolveSize applies the parent's limits.
        int starSize = (int) (24 * getResources().getDisplayMetrics().density);
        int width = resolveSize(starSize * MAX_STARS + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(starSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Falling back to super means a read-only or disabled view never changes its score on
        // touch.
        if (!canSelect || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            int content = getWidth() - getPaddingLeft() - getPaddingRight();
            // With no content width there is nothing to divide, so the touch is consumed without
            // changing the score.
            if (content <= 0) {
                return true;
            }
            // Splits the content width into five slices and rounds up. With 200px of content, x=90
            // gives 90*5/200=2.25, which rounds up to 3 stars; x=40 gives exactly 1.
            int newScore = (int) Math.ceil((event.getX() - getPaddingLeft()) * MAX_STARS / content);
            // Clamps to 1..5, because a touch in the left padding gives 0 or less and one past the
            // right edge gives more than 5.
            newScore = Math.max(1, Math.min(MAX_STARS, newScore));
            // Dragging inside one star's slice produces the same score, so no repeated redraws or
            // listener calls happen.
            if (newScore != score) {
                score = newScore;
                invalidate();
                if (listener != null) {
                    listener.onGradeChanged(score);
                }
            }
            // Returning true for the down event keeps the move and up events coming to this view.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int content = getWidth() - getPaddingLeft() - getPaddingRight();
        // Star size is the smaller of the cell width and the content height, so in a wide, short
        // view the height sets the size.
        float cell = content / (float) MAX_STARS;
        float size = Math.min(cell, getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        // A radius of 0.45 of the size leaves a small gap between neighbouring stars.
        float radius = size * 0.45f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < MAX_STARS; i++) {
            float cx = getPaddingLeft() + cell * i + cell / 2f;
            star.reset();
            // Ten points, 36° apart and starting straight up at -90°, alternate between the outer
            // radius and 0.45 of it, which traces a five-pointed star.
            for (int p = 0; p < 10; p++) {
                double angle = Math.PI / 5 * p - Math.PI / 2;
                float r = p % 2 == 0 ? radius : radius * 0.45f;
                float x = (float) (cx + r * Math.cos(angle));
                float y = (float) (cy + r * Math.sin(angle));
                if (p == 0) {
                    star.moveTo(x, y);
                } else {
                    star.lineTo(x, y);
                }
            }
            star.close();
            paint.setStyle(Paint.Style.FILL);
            // Stars with an index below score are filled with the accent color; for example, a
            // score of 3 fills stars 0, 1 and 2.
            paint.setColor(i < score ? ThemeUtils.getAccentColor() : 0xffdddddd);
            canvas.drawPath(star, paint);
        }
    }
}
