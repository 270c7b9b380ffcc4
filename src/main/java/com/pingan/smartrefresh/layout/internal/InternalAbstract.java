/*
 * Lets a header or footer extend RelativeLayout and override only the callbacks it needs, since
 * every callback here does nothing.
 */
package com.pingan.smartrefresh.layout.internal;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.pingan.smartrefresh.layout.api.RefreshInternal;
import com.pingan.smartrefresh.layout.api.RefreshLayout;
import com.pingan.smartrefresh.layout.constant.RefreshState;

/**
 * Base of headers and footers: a RelativeLayout whose refresh callbacks do nothing.
 */
public abstract class InternalAbstract extends RelativeLayout implements RefreshInternal {

    protected InternalAbstract(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    @Override
    public View getView() {
        // The component is its own view, so the layout adds this object directly.
        return this;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Zero means there is no finish animation to wait for.
        return 0;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
    }

    /**
     * Not part of RefreshInternal; it supplies RefreshFooter's method to footer subclasses.
     * Returning false means the footer does not show the no-more-data state itself.
     */
    public boolean setNoMoreData(boolean noMoreData) {
        return false;
    }
}
