/*
 * Wraps GridLayoutManager's child layout in a catch so that an IndexOutOfBoundsException raised
 * during a layout pass is logged instead of propagating.
 */
package com.pingan.course.widget.recycleview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * GridLayoutManager that survives the adapter changing while a layout is under way (the known
 * "Inconsistency detected" crash): such a layout pass is skipped and logged.
 */
public class MyGridLayoutManager extends GridLayoutManager {

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Only IndexOutOfBoundsException is absorbed; any other exception from the layout
            // still propagates.
            Log.e("MyGridLayoutManager", "layout skipped: " + e.getMessage());
        }
    }
}
