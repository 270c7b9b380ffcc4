/*
 * Links a refresh layout to a CoordinatorLayout content view. When the content is one, nested
 * scrolling is switched off and each AppBarLayout child reports to a listener whether it is fully
 * expanded or fully collapsed.
 */
package com.pingan.smartrefresh.layout.util;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewGroup;

import com.pingan.smartrefresh.layout.api.RefreshKernel;
import com.pingan.smartrefresh.layout.listener.CoordinatorLayoutListener;

public class DesignUtil {

    public static void checkCoordinatorLayout(View content, RefreshKernel kernel, final CoordinatorLayoutListener listener){
        try {
            if(content instanceof CoordinatorLayout){
                kernel.getRefreshLayout().setEnableNestedScroll(false);
                wrapperCoordinatorLayout((ViewGroup) content, listener);
            }
        } catch (Throwable e) {
            //如果没有依赖 com.android.support:design 会找不到 CoordinatorLayout 导致异常
        }
    }


    public static void wrapperCoordinatorLayout(ViewGroup coordinatorLayout,final CoordinatorLayoutListener listener) {
        // Every AppBarLayout child gets its own listener; each call adds new ones, so calling
        // twice doubles the updates.
        for (int i = coordinatorLayout.getChildCount() - 1; i >= 0; i--) {
            View child = coordinatorLayout.getChildAt(i);
            if (child instanceof AppBarLayout) {
                ((AppBarLayout)child).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    //AppBar Linkage
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        // With a total scroll range of 200, offset 0 gives (true,false), offset
                        // -200 gives (false,true), and offset -50 gives (false,false).
                        listener.onCoordinatorUpdate(verticalOffset >= 0,verticalOffset + appBarLayout.getTotalScrollRange() <= 0);
                    }
                });
            }
        }
    }
}
