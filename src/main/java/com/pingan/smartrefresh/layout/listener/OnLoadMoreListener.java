/*
 * Callback the refresh layout invokes when a pull-up load starts, passing the layout itself.
 */
package com.pingan.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.pingan.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    /**
     * 上拉加载监听
     * Pull-up loading monitor
     * @param refreshLayout
     */
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
