/*
 * Callback reporting each transition of a refresh layout between states, with both the state left
 * and the state entered.
 */
package com.pingan.smartrefresh.layout.listener;

import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

import com.pingan.smartrefresh.layout.api.RefreshLayout;
import com.pingan.smartrefresh.layout.constant.RefreshState;

import static android.support.annotation.RestrictTo.Scope.LIBRARY;
import static android.support.annotation.RestrictTo.Scope.LIBRARY_GROUP;
import static android.support.annotation.RestrictTo.Scope.SUBCLASSES;

/**
 * 状态改变监听器
 * State Change Monitor
 */
public interface OnStateChangedListener {

    /**
     * Restricted to library code and subclasses; both states are non-null, so implementations can
     * compare them directly without null checks.
     */
    @RestrictTo({LIBRARY, LIBRARY_GROUP, SUBCLASSES})
    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
