/*
 * Keeps the registered item delegates keyed by view type and answers which delegate handles a
 * given item. Types are assigned in registration order. Lookups scan from the newest delegate back
 * to the oldest, so the last registered delegate that accepts an item wins; getItemViewType,
 * convert and getItemViewDelegate all use that order.
 */
package com.pingan.college.adapter.abslistview.base;

import android.support.v4.util.SparseArrayCompat;

import com.pingan.college.adapter.abslistview.ItemViewModel;
import com.pingan.zhiniao.ui.IViewHolder;

public class ItemViewManager<T> {

    /**
     * addDelegate uses the current size as the key and skips null, so keys run 0 to size-1 with no
     * gaps and keyAt(i) equals i.
     */
    public SparseArrayCompat<ItemViewModel<T>> delegates = new SparseArrayCompat<>();

    public ItemViewManager<T> addDelegate( ItemViewModel<T> delegate) {
        int viewType = delegates.size();
        if (delegate != null) {
            delegates.put(viewType, delegate);
        }
        return this;
    }


    public int getItemViewDelegateCount() {
        return delegates.size();
    }

    public int getItemViewType(  T item,  int position) {
        int delegatesCount = delegates.size();
        // A single delegate serves every item, because its isForViewType is never called.
        if (delegatesCount == 1) {
            return 0;
        }
        for (int i = delegatesCount - 1; i >= 0; i--) {
            ItemViewModel<T> delegate = delegates.valueAt(i);
            if (delegate.isForViewType(item, position)) {
                return delegates.keyAt(i);
            }
        }
        // When nothing matches, type 0 is returned, the type of the first delegate.
        return 0;
    }

    public void convert(  IViewHolder holder, T item, int position) {
        int delegatesCount = delegates.size();
        // This scan starts from the last registered delegate. When several accept an item,
        // binding uses the latest one, the same delegate the layout comes from.
        for (int i = delegatesCount - 1; i >= 0; i--) {
            ItemViewModel<T> delegate = delegates.valueAt(i);
            if (delegate.isForViewType(item, position)) {
                delegate.convert(holder, item, position);
                return;
            }
        }
    }


    /**
     * Returns null when no delegate accepts the item; MultiItemTypeAdapter.getView then falls back
     * to the delegate under key 0.
     */
    public ItemViewModel getItemViewDelegate(  T item,  int position) {
        int delegatesCount = delegates.size();
        for (int i = delegatesCount - 1; i >= 0; i--) {
            ItemViewModel<T> delegate = delegates.valueAt(i);
            if (delegate.isForViewType(item, position)) {
                return delegate;
            }
        }
        return null;
    }
}
