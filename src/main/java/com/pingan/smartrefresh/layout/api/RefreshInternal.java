/*
 * Callback contract of a header or footer view. As an OnStateChangedListener it also receives each
 * state change of the layout.
 */
package com.pingan.smartrefresh.layout.api;

import android.support.annotation.NonNull;
import android.view.View;

import com.pingan.smartrefresh.layout.listener.OnStateChangedListener;

/**
 * A header or footer of a refresh layout: told how far it is pulled, when its animation starts
 * and when the refresh or load finishes.
 */
public interface RefreshInternal extends OnStateChangedListener {

    /**
     * The view the layout places as this header or footer.
     */
    @NonNull
    View getView();

    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight);

    /**
     * @return how long the finish animation lasts, in ms
     */
    int onFinish(@NonNull RefreshLayout layout, boolean success);
}
