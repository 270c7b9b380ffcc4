/*
 * An ImageView that halves the alpha of its image drawable (not its background) while pressed and
 * restores it on release, doing the work in onDraw before the normal drawing. oldAlpha keeps the
 * drawable's alpha from the first draw that has an image, and alphaPressed holds the state last
 * applied, so a redraw only changes alpha when pressed flips.
 */
package com.pingan.course.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AlphaImageView extends ImageView {
    public boolean alphaPressed;
    public int oldAlpha = 0;

    public AlphaImageView(Context context) {
        super(context);
    }

    public AlphaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void initOldDrawableAlpha(Drawable drawable) {
        // A stored 0 counts as unset, so an image that is fully transparent is read again on every
        // draw.
        if (oldAlpha != 0) {
            return;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                oldAlpha = drawable.getAlpha();
            } else {
                // getAlpha needs KitKat, so older devices assume 255.
                oldAlpha = 255;
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = this.getDrawable();
        if (drawable != null) { //处理被点击时候闪烁的图片
            initOldDrawableAlpha(drawable);
            boolean focus = isPressed();
            if (focus != alphaPressed) {
                this.alphaPressed = focus;
                if (focus) {
                    // For example, 200 becomes 100 while pressed and goes back to 200 on release.
                    drawable.setAlpha(oldAlpha / 2);
                } else {
                    drawable.setAlpha(oldAlpha);
                }
            }
        }
        super.onDraw(canvas);
    }
}
