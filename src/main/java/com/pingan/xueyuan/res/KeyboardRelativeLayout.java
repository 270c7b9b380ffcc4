/*
 * A RelativeLayout that guesses whether the soft keyboard is showing from changes in its own
 * height and reports them to an OnSoftKeyboardListener. onLayout records the first non-zero
 * height, and until that is set onMeasure does nothing. Each later measure pass compares the
 * height the parent now offers with the previous measured height.
 */
package com.pingan.xueyuan.res;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.pingan.common.core.log.ZNLog;
import com.pingan.jar.utils.common.CommonUtil;

public class KeyboardRelativeLayout extends RelativeLayout {

    /**
     * 记录处理过的高度情况
     */
    public int originHeight;
    public OnSoftKeyboardListener onSoftKeyboardListener;
    public int defaultKeyboardHeight;

    public KeyboardRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public KeyboardRelativeLayout(Context context) {
        super(context);
        init(context);
    }

    public void init(Context context) {
        // A third of the screen height is the smallest height ever reported to onShown: 640 on a
        // 1920-pixel screen.
        defaultKeyboardHeight = getResources().getDisplayMetrics().heightPixels / 3;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Stays 0 while the laid-out height is 0, so it is taken again on the next layout.
        if (0 == originHeight) {
            originHeight = getHeight();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (null != onSoftKeyboardListener && 0 != originHeight) {
            int bottomHeight = View.MeasureSpec.getSize(heightMeasureSpec);
            // Read before super.onMeasure, so this is the height from the previous pass and the
            // comparison sees the change. Example: 1800 before, 1100 now, a gap of 700 that passes
            // the 100dp check and gives onShown(max(700, 640)) = 700.
            int currentHeight = this.getMeasuredHeight();

            int keyboardHeight = currentHeight - bottomHeight;
            ZNLog.v("keyboard", "keyboard height ? = " + keyboardHeight);

            if (currentHeight != 0 && currentHeight != bottomHeight) {
                if (Math.abs(bottomHeight - currentHeight) >= CommonUtil.dip2px(getContext(), 100)) {
                    if (currentHeight > bottomHeight) {  // keyboard is shown
                        onSoftKeyboardListener.onShown(Math.max(keyboardHeight, defaultKeyboardHeight));
                    } else { // keyboard is hidden
                        onSoftKeyboardListener.onHidden();
                    }
                }
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final void setOnSoftKeyboardListener(OnSoftKeyboardListener onSoftKeyboardListener) {
        this.onSoftKeyboardListener = onSoftKeyboardListener;
    }

    public interface OnSoftKeyboardListener {
        void onShown(int keyboardHeight);

        void onHidden();
    }
}
