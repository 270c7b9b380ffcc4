/*
 * Callback the refresh layout invokes when a pull-down refresh starts, passing the layout itself.
 */
package com.pingan.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.pingan.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    /**
     * 下拉刷新监听器
     * Pull-down refresh monitor
     * @param refreshLayout
     */
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
