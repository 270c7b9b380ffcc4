/*
 * Adds nothing to the library class it extends; the three constructors let it be built in code or
 * inflated from XML with attributes and a default style.
 */
package com.pingan.common.ui.customviews.roundedimageview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The component's rounded image view: RoundedImageView of com.makeramen.roundedimageview.
 */
public class RoundedImageView extends com.makeramen.roundedimageview.RoundedImageView {

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
