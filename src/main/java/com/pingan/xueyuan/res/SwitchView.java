/*
 * A custom view holding one checked flag. The click listener set in the constructor flips it,
 * invalidate redraws, and onDraw picks the track colour and knob side from it.
 */
package com.pingan.xueyuan.res;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch drawn as a rounded track with a knob; a click toggles it and then tells the
 * listener.
 */
public class SwitchView extends View {

    /**
     * Told after a click has toggled the switch.
     */
    public interface onClickCheckedListener {
        void onClick();
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mChecked;
    private onClickCheckedListener mListener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state changes before the listener runs, so isChecked() inside onClick
                // already gives the new value. Calling setChecked from code never notifies the
                // listener.
                setChecked(!mChecked);
                if (mListener != null) {
                    mListener.onClick();
                }
            }
        });
    }

    public void setOnClickCheckedListener(onClickCheckedListener listener) {
        mListener = listener;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        // Defaults to 44 x 24 dp unless the parent fixes or limits the size. At density 2 that is
        // 88 x 48 px.
        setMeasuredDimension(resolveSize((int) (44 * d), widthMeasureSpec), resolveSize((int) (24 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        mPaint.setColor(mChecked ? Color.parseColor("#FF2BB673") : Color.parseColor("#FFCCCCCC"));
        canvas.drawRoundRect(new RectF(0, 0, w, h), h / 2, h / 2, mPaint);
        mPaint.setColor(Color.WHITE);
        // The knob radius is 2 px less than half the height, leaving a rim. At 88 x 48 the radius
        // is 22, centred at x = 24 when off and x = 64 when on.
        float r = h / 2 - 2;
        canvas.drawCircle(mChecked ? w - h / 2 : h / 2, h / 2, r, mPaint);
    }
}
