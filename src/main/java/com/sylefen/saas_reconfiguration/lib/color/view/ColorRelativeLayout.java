/*
 * A RelativeLayout that builds one ShapeColorTarget on itself in every constructor and exposes it
 * through a final field and a getter; the one-argument constructor forwards null attributes to the
 * two-argument one, so each view makes exactly one helper.
 */
package com.sylefen.saas_reconfiguration.lib.color.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.ui.target.ShapeColorTarget;

/**
 * 可按状态着色的 RelativeLayout
 */
public class ColorRelativeLayout extends RelativeLayout {

    public final ShapeColorTarget colorHelper;

    public ColorRelativeLayout(Context context) {
        this(context, null);
    }

    public ColorRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        colorHelper = new ShapeColorTarget(this);
    }

    public ColorRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        colorHelper = new ShapeColorTarget(this);
    }

    public ShapeColorTarget getColorHelper() {
        return colorHelper;
    }
}
