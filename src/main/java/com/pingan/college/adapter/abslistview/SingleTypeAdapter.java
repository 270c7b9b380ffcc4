/*
 * Narrows the multi-type adapter to one layout. A single delegate accepts every item, supplies the
 * given layout id and forwards binding to the subclass's convert. removeItem drops one row and
 * refreshes the list.
 */
package com.pingan.college.adapter.abslistview;

import android.content.Context;

import com.pingan.zhiniao.ui.IViewHolder;

public abstract class SingleTypeAdapter<T> extends MultiItemTypeAdapter<T> {

    public ItemViewModel<T> itemViewModel;

    public SingleTypeAdapter(Context context, int layoutId) {
        super(context);
        // A layoutId of 0 registers nothing, leaving it to a later addSingleItemType call.
        if (layoutId != 0) {
            addSingleItemType(layoutId);

        }
    }

    public void addSingleItemType(final int layoutId) {
        // Only the first call registers a delegate; later calls with another id are ignored.
        if (itemViewModel != null) {
            return;
        }
        itemViewModel = new ItemViewModel<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(IViewHolder holder, T o, int position) {
                // Forwards to the subclass's convert, the same method getView reaches directly.
                SingleTypeAdapter.this.convert(holder, o, position);
            }
        };

        addItemViewDelegate(itemViewModel);

    }

    /**
     * Overriding convert here means getView binds through the subclass without passing through the
     * manager.
     */
    @Override
    public abstract void convert(IViewHolder holder, T o, int position);

    public boolean removeItem(int position) {
        // A position outside 0 to size-1 changes nothing and returns false.
        if (position >= 0 && position < mDatas.size()) {
            mDatas.remove(position);
            notifyDataSetChanged();
            return true;
        }
        return false;
    }
}
