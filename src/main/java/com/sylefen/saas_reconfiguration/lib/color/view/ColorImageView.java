/*
 * An ImageView that builds one ShapeColorTarget on itself in every constructor and exposes it
 * through a final field and a getter; the one-argument constructor passes null attributes on, so
 * the helper is made once per view.
 */
package com.sylefen.saas_reconfiguration.lib.color.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.ui.target.ShapeColorTarget;

/**
 * 可按状态着色的 ImageView
 */
public class ColorImageView extends ImageView {

    public final ShapeColorTarget colorHelper;

    public ColorImageView(Context context) {
        this(context, null);
    }

    public ColorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        colorHelper = new ShapeColorTarget(this);
    }

    public ColorImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        colorHelper = new ShapeColorTarget(this);
    }

    public ShapeColorTarget getColorHelper() {
        return colorHelper;
    }
}
