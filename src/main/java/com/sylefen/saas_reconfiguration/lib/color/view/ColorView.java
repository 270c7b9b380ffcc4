/*
 * A plain View that builds one ViewColorTarget on itself in every constructor and exposes it
 * through a final field and a getter; the one-argument constructor forwards null attributes, so
 * each view makes one helper.
 */
package com.sylefen.saas_reconfiguration.lib.color.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.ui.target.ViewColorTarget;

/**
 * 可按状态着色的 View
 */
public class ColorView extends View {

    public final ViewColorTarget colorHelper;

    public ColorView(Context context) {
        this(context, null);
    }

    public ColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        colorHelper = new ViewColorTarget(this);
    }

    public ColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        colorHelper = new ViewColorTarget(this);
    }

    public ViewColorTarget getColorHelper() {
        return colorHelper;
    }
}
