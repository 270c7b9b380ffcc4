/*
 * One strategy per row kind: isForViewType selects it for an item and position, the layout id
 * gives its view, and convert fills that view through the holder.
 */
package com.pingan.college.adapter.abslistview;

import com.pingan.zhiniao.ui.IViewHolder;

/**
 * One row kind of a MultiItemTypeAdapter: its layout, which items it shows and how it binds them.
 */
public interface ItemViewModel<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(IViewHolder holder, T t, int position);
}
