/*
 * Hosts a sketchpad: a full-size PaletteView underneath, text views added on top, and a
 * DrawingStepManager wired to both, with this layout as their ILayoutController. Its height is
 * derived from its width, and touches reach the children only while drawing is enabled. drawJson
 * rebuilds the board from saved JSON on the UI thread and reports the end through Callback.
 * isDrawing stays set from the start of a replay until finishCalculate, so overlapping replay
 * requests are dropped.
 */
package com.pingan.course.module.practicepartner.activity.draw;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Description:画板的显示，支持画笔图和文字的显示
 */

public class SketchpadLayout extends RelativeLayout implements ILayoutController {

    public PaletteView paletteView;
    public DrawingStepManager stepManager;
    /**
     * When false, onInterceptTouchEvent takes every touch, so neither the palette nor any text
     * view can be edited.
     */
    public boolean canDraw = false;
    public int dragStretchTextViewTopMargin;
    /**
     * Set while a JSON replay is pending or running; only finishCalculate clears it.
     */
    public boolean isDrawing = false;

    public interface Callback{
        void onFinishCalculate();
    }
    public Callback mCallback;
    public SketchpadLayout(Context context) {
        super(context);
        init();
    }

    public SketchpadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SketchpadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //做正比例处理
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height is width / 0.70 truncated to int, so a layout 700 px wide measures 1000 px tall.
        int height = (int)(width / 0.70);
        setMeasuredDimension(width, height);
    }

    /**
     * Creates the palette as a match-parent child and links palette, step manager and this layout
     * to one another; all three constructors run this.
     */
    private void init(){
        paletteView = new PaletteView(getContext());
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        paletteView.setLayoutParams(layoutParams);
        stepManager = new DrawingStepManager(this);
        stepManager.setPaletteView(paletteView);
        paletteView.setLayoutController(this);
        addView(paletteView);
    }

    @Override
    public int getLayoutWidth() {
        return getWidth();
    }

    @Override
    public int getLayoutHeight() {
        return getHeight();
    }

    @Override
    public void finishCalculate() {
        // The step manager calls this at the end of each replay, whether parsing worked or not,
        // which reopens drawJson.
        isDrawing = false;
        if (mCallback != null){
            mCallback.onFinishCalculate();
        }
    }

    @Override
    public void addDragStretchTextView(String json,float sacleX,float scaleY) {
        DragStretchTextView dragStretchTextView = new DragStretchTextView(getContext());
        dragStretchTextView.setClickable(true);
        dragStretchTextView.setLayoutController(this);
        addView(dragStretchTextView);
        // The view is attached before its drawJson call, which gets the scale factors worked out
        // from the saved size.
        dragStretchTextView.drawJson(json,sacleX,scaleY);
    }

    public void addTextShow(String text){
        DragStretchTextView dragStretchTextView = new DragStretchTextView(getContext());
        dragStretchTextView.setClickable(true);
        dragStretchTextView.setLayoutController(this);
        // Box width is the measured text width capped at the layout width minus 100 dp; for
        // example, on a 1080 px layout where 100 dp is 300 px, text 900 px wide gets 780 px, and
        // its height is measured at that width.
        int viewWidth = getWidth() - DpUtils.dp2px(getContext(),100);
        int textWidth = dragStretchTextView.measureTextWidth(text);
        viewWidth = textWidth > viewWidth ? viewWidth : textWidth;
        int viewHeight= dragStretchTextView.measureTextHeight(text,viewWidth);

        LayoutParams layoutParams  = new LayoutParams(viewWidth, viewHeight);
        // Centres the box; the top margin is also kept for getDragStretchTextViewTopMargin.
        layoutParams.topMargin = (getHeight() - viewHeight) / 2;
        layoutParams.leftMargin = (getWidth() - viewWidth) / 2;
        dragStretchTextViewTopMargin = layoutParams.topMargin;
        addView(dragStretchTextView,layoutParams);
        dragStretchTextView.initDrawing(text,layoutParams.leftMargin,layoutParams.topMargin,viewWidth,viewHeight);

    }

    @Override
    public DrawingStepManager getStepManager() {
        return stepManager;
    }

    @Override
    public boolean canUndo() {
        return stepManager.canUndo();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (canDraw){
            return super.onInterceptTouchEvent(ev);
        }
        // Returning true intercepts every touch, so the children get none and this layout's own
        // touch handling receives them.
        return true;
    }

    /**
     * 根据画笔Json,重现
     */
    public synchronized void drawJson(final String drawJson) {
       if (isDrawing){
           return;
       }
        // An empty string starts no replay, so it leaves isDrawing unset.
        if (!TextUtils.isEmpty(drawJson)) {
            isDrawing = true;
            // The rebuild runs later from the view's message queue: it removes every old text view
            // and adds back only the palette before replaying.
            post(new Runnable() {
                @Override
                public void run() {
                    removeAllViews();
                    addView(paletteView);
                    stepManager.drawJson(drawJson);
                }
            });
        }
    }

    public void setStepListener(StepListener stepListener){
        stepManager.setStepListener(stepListener);
    }

    //是否允许触摸绘制
    public void setCanDraw(boolean canDraw) {
        this.canDraw = canDraw;
    }

    /**
     * 获取文字上边的距离
     */
    public int getDragStretchTextViewTopMargin() {
        return dragStretchTextViewTopMargin;
    }

    public PaletteView getPaletteView() {
        return paletteView;
    }

    public Callback getCallback() {
        return mCallback;
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }
}
