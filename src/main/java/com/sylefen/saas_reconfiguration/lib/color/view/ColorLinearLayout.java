/*
 * A LinearLayout that builds one ShapeColorTarget on itself in every constructor and exposes it
 * through a final field and a getter; the one-argument constructor passes null attributes to the
 * two-argument one, so each view makes the helper once.
 */
package com.sylefen.saas_reconfiguration.lib.color.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.ui.target.ShapeColorTarget;

/**
 * 可按状态着色的 LinearLayout
 */
public class ColorLinearLayout extends LinearLayout {

    public final ShapeColorTarget colorHelper;

    public ColorLinearLayout(Context context) {
        this(context, null);
    }

    public ColorLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        colorHelper = new ShapeColorTarget(this);
    }

    public ColorLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        colorHelper = new ShapeColorTarget(this);
    }

    public ShapeColorTarget getColorHelper() {
        return colorHelper;
    }
}
