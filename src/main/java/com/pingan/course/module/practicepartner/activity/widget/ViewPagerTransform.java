/*
 * ViewPager whose pages shrink vertically, fade and tilt as they move away from the centre. The
 * constructor keeps two pages on each side alive and gives each newly added child the side-page
 * look (scaleY 0.8, alpha 0.3, rotation 7 degrees). DepthPageTransformer then interpolates these
 * values from each page's position while scrolling, once it is passed to setPageTransformer.
 */
package com.pingan.course.module.practicepartner.activity.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ViewPagerTransform extends ViewPager {
    public static final float MIN_SCALE = 0.8f;
    public static final float MIN_ALPHA = 0.3f;
    public static final float MAX_ROTATE = 7f;

    public ViewPagerTransform(Context context) {
        this(context, null);
    }

    public ViewPagerTransform(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOffscreenPageLimit(2);
        setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {

                child.setScaleY(MIN_SCALE);
                child.setAlpha(MIN_ALPHA);
                child.setRotation(MAX_ROTATE);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {

            }
        });
    }

    public static class DepthPageTransformer implements ViewPager.PageTransformer {

        @SuppressLint("NewApi")
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public void transformPage(View view, float position) {

            // All three values scale with 1 − |position|. At position −0.5, scale = 0.8 + 0.2 ×
            // 0.5 = 0.9, alpha = 0.3 + 0.7 × 0.5 = 0.65 and rotate = −7 + 7 × 0.5 = −3.5.
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            float alpha = MIN_ALPHA + (1 - MIN_ALPHA) * (1 - Math.abs(position));
            float rotate = -MAX_ROTATE + MAX_ROTATE * (1 - Math.abs(position));

            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setScaleY(MIN_SCALE);
                view.setAlpha(MIN_ALPHA);
                // Equals the rotate formula at position −1, so pages do not jump when they cross
                // that boundary.
                view.setRotation(MAX_ROTATE * -1);

            } else if (position <= 0) { // [-1,0]
                view.setScaleY(scale);
                view.setAlpha(alpha);
                view.setRotation(rotate);

            } else if (position <= 1) { // (0,1]
                view.setScaleY(scale);
                view.setAlpha(alpha);
                // Right-hand pages mirror the sign, so position 0.5 gives +3.5 and position 1
                // gives +7, matching the clamp below.
                rotate = MAX_ROTATE - MAX_ROTATE * (1 - Math.abs(position));
                view.setRotation(rotate);
            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setScaleY(MIN_SCALE);
                view.setAlpha(MIN_ALPHA);
                view.setRotation(MAX_ROTATE);
            }
        }
    }
}
