// Stand-in for the loopview library's wheel picker LoopView (com.weigan:loopview is not served): a
// plain vertical wheel that draws the items around the selected one and moves the selection by
// dragging, one item per item height; the listener hears each new selection.
package com.weigan.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LoopView extends View {

    private List<String> items = new ArrayList<>();
    private int selectedItem;
    private int visibleCount = 7;
    private boolean loop = true;
    private float textSizePx;
    private int dividerColor = 0xffdddddd;
    private int outerTextColor = 0xffaaaaaa;
    private int centerTextColor = 0xff111111;
    private OnItemSelectedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downY;
    private int downItem;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSizePx = 16 * getResources().getDisplayMetrics().scaledDensity;
    }

    public void setItems(List<String> items) {
        this.items = items == null ? new ArrayList<String>() : items;
        if (selectedItem >= this.items.size()) {
            selectedItem = Math.max(0, this.items.size() - 1);
        }
        invalidate();
    }

    public void setInitPosition(int position) {
        setCurrentPosition(position);
    }

    public void setCurrentPosition(int position) {
        if (items.isEmpty()) {
            selectedItem = 0;
        } else {
            selectedItem = Math.max(0, Math.min(items.size() - 1, position));
        }
        invalidate();
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    public void setItemsVisibleCount(int count) {
        visibleCount = Math.max(1, count);
        requestLayout();
    }

    public void setNotLoop() {
        loop = false;
    }

    /**
     * Text size in sp.
     */
    public void setTextSize(float size) {
        textSizePx = size * getResources().getDisplayMetrics().scaledDensity;
        requestLayout();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setOuterTextColor(int color) {
        outerTextColor = color;
        invalidate();
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        return textSizePx * 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (itemHeight() * visibleCount), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    private int indexAt(int offset) {
        int index = selectedItem + offset;
        int size = items.size();
        if (loop && size > 0) {
            return ((index % size) + size) % size;
        }
        return index;
    }

    /**
     * Items are drawn flat at even spacing, without the library's curved, scaled wheel.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        paint.setTextSize(textSizePx);
        paint.setTextAlign(Paint.Align.CENTER);
        int half = visibleCount / 2;
        for (int offset = -half; offset <= half; offset++) {
            int index = indexAt(offset);
            if (index < 0 || index >= items.size()) {
                continue;
            }
            paint.setColor(offset == 0 ? centerTextColor : outerTextColor);
            float baseline = centerY + offset * h - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(items.get(index), getWidth() / 2f, baseline, paint);
        }
        paint.setColor(dividerColor);
        canvas.drawLine(0, centerY - h / 2f, getWidth(), centerY - h / 2f, paint);
        canvas.drawLine(0, centerY + h / 2f, getWidth(), centerY + h / 2f, paint);
    }

    /**
     * There is no fling or settling: the selection follows the finger in whole item steps, and the
     * listener is called once, on ACTION_UP, before this returns. The library calls it after the
     * wheel comes to rest. ACTION_CANCEL goes to the default branch and calls no listener.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downItem = selectedItem;
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int steps = Math.round((downY - event.getY()) / itemHeight());
                int target = downItem + steps;
                int size = items.size();
                if (size > 0) {
                    target = loop ? ((target % size) + size) % size : Math.max(0, Math.min(size - 1, target));
                    if (target != selectedItem) {
                        selectedItem = target;
                        invalidate();
                    }
                }
                if (event.getAction() == MotionEvent.ACTION_UP && listener != null && size > 0) {
                    listener.onItemSelected(selectedItem);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
