/*
 * Draws a pill-shaped on/off switch and flips it when the finger lifts. initAttrs picks the colors
 * and the starting state from XML attributes, or from fallback color resources when there are
 * none. onLayout caches the view size. onDraw uses that size to paint a rounded base in the
 * checked or unchecked color, then a knob circle at the right end when checked and the left end
 * otherwise. Touch and setChecked change only the checked field and request a redraw.
 */
package com.sylefen.saas_reconfiguration.modules.circle.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sylefen.manager_dhcx.R;

import app.ui.util.CommonUtils;

/**
 * Switch Controller
 */
public class SwitchView extends View{


    /**
     * Drawn state, read by onDraw; set from the swvChecked attribute, by a finger lift or by
     * setChecked.
     */
    public boolean checked = false;

    /**
     * Cached in onLayout and used as the drawing bounds, so they stay 0 until the first layout
     * pass.
     */
    public int width,height;

    //一些颜色的设置
    public int knobColor;//按钮的颜色
    public int checkedColor;//选中后的底色
    public int uncheckedColor;//没选中时的底色

    public Context context;

    public SwitchView(Context context) {
        super(context);
        initAttrs(context,null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context,attrs);
    }

    public SwitchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context,attrs);
    }

    /**
     * With null attrs only the three default colors are loaded and checked keeps false; otherwise
     * each attribute falls back to the same default color resource.
     */
    public final void initAttrs(Context context,AttributeSet attrs) {

        this.context = context;

        if (attrs == null) {

            knobColor = ContextCompat.getColor(this.context, R.color.v4_sup_ffffff);//按钮的颜色
            checkedColor = ContextCompat.getColor(this.context, R.color.v4_sup_25c97c);//选中后的底色
            uncheckedColor = ContextCompat.getColor(this.context, R.color.v4_sup_bdc3d3);//没选中时的底色
        }else{

            TypedArray a = getContext().obtainStyledAttributes(attrs, com.sylefen.saas_reconfiguration.R.styleable.SwitchView);

            knobColor = a.getColor(com.sylefen.saas_reconfiguration.R.styleable.SwitchView_swvKnobColor,ContextCompat.getColor(this.context, R.color.v4_sup_ffffff));//按钮的颜色
            checkedColor = a.getColor(com.sylefen.saas_reconfiguration.R.styleable.SwitchView_swvCheckedColor,ContextCompat.getColor(this.context, R.color.v4_sup_25c97c));//选中后的底色
            uncheckedColor = a.getColor(com.sylefen.saas_reconfiguration.R.styleable.SwitchView_swvUncheckedColor,ContextCompat.getColor(this.context, R.color.v4_sup_bdc3d3));//没选中时的底色
            checked = a.getBoolean(com.sylefen.saas_reconfiguration.R.styleable.SwitchView_swvChecked,false);//是否默认选中
            // The TypedArray is released once the values are read and must not be touched
            // afterwards.
            a.recycle();
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //画 底板
        Paint bgPaint = new Paint();
        bgPaint.setColor(checked?checkedColor:uncheckedColor);
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);
        RectF rectF = new RectF(0,0,width,height);
        // A corner radius of half the height gives round ends, e.g. 120x60 gives radius 30.
        canvas.drawRoundRect(rectF,height/2.0F,height/2.0F,bgPaint);

        //画 旋钮
        Paint knobPaint = new Paint();
        knobPaint.setColor(knobColor);
        knobPaint.setAntiAlias(true);
        knobPaint.setStyle(Paint.Style.FILL);
        if(checked){//在右边
            // Centering at width - height/2 puts the knob against the right end; e.g. width 120,
            // height 60 and dpToPx returning 6 give center (90,30) and radius 27, leaving a 3px
            // rim of base color.
            canvas.drawCircle(width-height/2.0F,height/2.0F,(height-CommonUtils.dpToPx(context, 2.0F))/2.0F,knobPaint);

        }else{//在左边
            // Same radius, centered half a height from the left edge.
            canvas.drawCircle(height/2.0F,height/2.0F,(height-CommonUtils.dpToPx(context, 2.0F))/2.0F,knobPaint);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        width = this.getWidth();
        height = this.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //触摸事件，改变自身的状态，然后刷新View

        switch (event.getAction()){
            // Only ACTION_UP flips the state, so a press counts when the finger lifts.
            case MotionEvent.ACTION_UP://当手指抬起后，改变按钮的状态
                checked = !checked;
                postInvalidate();
                break;
        }

        // Returning true for every action, ACTION_DOWN included, keeps the rest of the gesture
        // coming to this view, so ACTION_UP arrives.
        return true;
    }


    /**
     * 获取开关状态
     */
    public boolean isChecked(){
        return checked;
    }

    /**
     * 设置开关的状态
     */
    public void setChecked(boolean checked){

        // An unchanged value returns early and skips the redraw.
        if(this.checked == checked){
            return ;
        }

        this.checked = checked;
        postInvalidate();
    }
}
