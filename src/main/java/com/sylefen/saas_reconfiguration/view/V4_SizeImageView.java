/*
 * An ImageView that measures itself from its drawable's intrinsic size plus padding, clamps the
 * width and height into configurable minimum and maximum bounds, and then applies the parent's
 * measure spec. The bounds come from the siv styled attributes or from the five-argument
 * constructor. The one-argument constructor leaves all four bounds at 0.
 */
package com.sylefen.saas_reconfiguration.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.sylefen.saas_reconfiguration.R;

public class V4_SizeImageView extends ImageView {
    /**
     * The bounds are in pixels. When read from attributes, the minimums default to 0 and the
     * maximums to Integer.MAX_VALUE, which leaves that side unbounded.
     */
    public int maxWidth, maxHeight;
    public int minWidth, minHeight;

    public V4_SizeImageView(Context context) {
        super(context);
    }

    public V4_SizeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public V4_SizeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    /**
     * Takes the bounds in pixels, in the order minimum width, maximum width, minimum height,
     * maximum height, and reads no attributes.
     */
    public V4_SizeImageView(Context context, int minWidth, int maxWidth, int minHeight, int maxHeight) {
        super(context);
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
    }

    public final void initAttributes(AttributeSet attrs) {
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.V4_SizeImageView);
        minWidth = attributes.getDimensionPixelOffset(R.styleable.V4_SizeImageView_sivMinWidth, 0);
        maxWidth = attributes.getDimensionPixelOffset(R.styleable.V4_SizeImageView_sivMaxWidth, Integer.MAX_VALUE);
        minHeight = attributes.getDimensionPixelOffset(R.styleable.V4_SizeImageView_sivMinHeight, 0);
        maxHeight = attributes.getDimensionPixelOffset(R.styleable.V4_SizeImageView_sivMaxHeight, Integer.MAX_VALUE);
        attributes.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        int intrinsicWidth = 0;
        int intrinsicHeight = intrinsicWidth;
        // With no drawable, the content size is 0x0, so the size before clamping is the padding
        // alone.
        if (drawable != null) {
            intrinsicWidth = drawable.getIntrinsicWidth();
            intrinsicHeight = drawable.getIntrinsicHeight();
            // Drawables with no intrinsic size, such as a ColorDrawable, report -1; substituting 1
            // keeps the content size positive.
            if (intrinsicWidth <= 0) {
                intrinsicWidth = 1;
            }
            if (intrinsicHeight <= 0) {
                intrinsicHeight = 1;
            }
        }

        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        int width = paddingLeft + paddingRight + intrinsicWidth;
        int height = paddingTop + paddingBottom + intrinsicHeight;

        // Clamp the width into [minWidth, maxWidth] and the height into [minHeight, maxHeight]
        if (width < minWidth) {
            width = minWidth;
            if ((height * width / width) <= maxHeight) {
                if ((height * width / width) < minHeight) {
                    height = minHeight;
                }
            } else {
                height = maxHeight;
            }
        } else if (width > maxWidth) {
            width = maxWidth;
            if ((height * width / width) <= maxHeight) {
                if ((height * width / width) < minHeight) {
                    height = minHeight;
                }
            } else {
                height = maxHeight;
            }
        } else if (width < minWidth || width > maxWidth) {
            width = 0;
            height = 0;
        } else {
            // The width is already within range, so only the height is clamped.
            if (height > maxHeight) {
                height = maxHeight;
            } else if (height < minHeight) {
                height = minHeight;
            }
        }

        // resolveSizeAndState lets the parent's spec override the clamped size. EXACTLY uses the
        // spec size. AT_MOST caps the size and sets the too-small state bit when the wanted size
        // exceeded the cap. UNSPECIFIED keeps the size.
        width = resolveSizeAndState(width, widthMeasureSpec, 0);
        height = resolveSizeAndState(height, heightMeasureSpec, 0);
        setMeasuredDimension(width, height);
    }
}
