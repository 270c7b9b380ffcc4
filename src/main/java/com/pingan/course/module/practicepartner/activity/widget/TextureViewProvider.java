/*
 * Supplies a view outline covering the view's bounds with every corner rounded by the
 * constructor's radius; the view clips to it only when clipToOutline is on.
 */
package com.pingan.course.module.practicepartner.activity.widget;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Clips a view (the camera preview) to a rectangle with rounded corners.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class TextureViewProvider extends ViewOutlineProvider {

    private final float mRadius;

    public TextureViewProvider(float radius) {
        mRadius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // Bounds are read on each call, so the outline follows the view's current size.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), mRadius);
    }
}
