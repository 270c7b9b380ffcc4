/*
 * A TextView that builds one ViewColorTarget on itself in every constructor and exposes it through
 * a final field and a getter; the one-argument constructor passes null attributes on, so the
 * helper is made once per view.
 */
package com.sylefen.saas_reconfiguration.lib.color.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.ui.target.ViewColorTarget;

/**
 * 可按状态着色的 TextView
 */
public class ColorTextView extends TextView {

    public final ViewColorTarget colorHelper;

    public ColorTextView(Context context) {
        this(context, null);
    }

    public ColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        colorHelper = new ViewColorTarget(this);
    }

    public ColorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        colorHelper = new ViewColorTarget(this);
    }

    public ViewColorTarget getColorHelper() {
        return colorHelper;
    }
}
