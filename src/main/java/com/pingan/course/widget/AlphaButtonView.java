/*
 * A Button that dims its background to half its captured alpha while pressed and restores it on
 * release, with the switch made inside onDraw. On the first draw that has a background, the alpha
 * is read once into oldAlpha. alphaPressed remembers the last state applied, so setAlpha is only
 * called when the pressed state differs from it.
 */
package com.pingan.course.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Button;

public class AlphaButtonView extends Button {
    public boolean alphaPressed;
    public int oldAlpha = 0;

    public AlphaButtonView(Context context) {
        super(context);
    }

    public AlphaButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void initOldDrawableAlpha(Drawable drawable) {
        // Zero means no alpha has been captured yet, so a background whose own alpha is 0 is read
        // again on every draw.
        if (oldAlpha != 0) {
            return;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                oldAlpha = drawable.getAlpha();
            } else {
                // Before KitKat there is no Drawable.getAlpha, so full opacity 255 is assumed.
                oldAlpha = 255;
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = this.getBackground();
        if (drawable != null) { //处理被点击时候闪烁的背景
            initOldDrawableAlpha(drawable);
            boolean focus = isPressed();
            if (focus != alphaPressed) {
                this.alphaPressed = focus;
                if (focus) {
                    // Integer division: an oldAlpha of 255 gives 127 while pressed.
                    drawable.setAlpha(oldAlpha / 2);
                } else {
                    drawable.setAlpha(oldAlpha);
                }
            }
        }
        super.onDraw(canvas);
    }
}
