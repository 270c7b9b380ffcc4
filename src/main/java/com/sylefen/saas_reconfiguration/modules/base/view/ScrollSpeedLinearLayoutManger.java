/*
 * A LinearLayoutManager whose smooth scrolls run through a SpeedScroller built with this manager,
 * which can read scrollSpeed through the static getter.
 */
package com.sylefen.saas_reconfiguration.modules.base.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.ui.recording.SpeedScroller;

public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {
    /**
     * Protected, so only subclasses or same-package code can create one; a null Context is passed
     * to the superclass.
     */
    protected ScrollSpeedLinearLayoutManger() {
        super(null);
    }
    public float scrollSpeed;

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        SpeedScroller scroller = new SpeedScroller(this,recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    public static float getScrollSpeed(ScrollSpeedLinearLayoutManger owner) {
        return owner.scrollSpeed;
    }
}
