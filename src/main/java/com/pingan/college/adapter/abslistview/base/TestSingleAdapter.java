/*
 * Minimal single-layout adapter for String rows; with empty hooks, rows show their layout as
 * inflated and no data is bound.
 */
package com.pingan.college.adapter.abslistview.base;

import android.content.Context;

import com.pingan.college.adapter.abslistview.ItemViewModel;
import com.pingan.college.adapter.abslistview.SingleTypeAdapter;
import com.pingan.zhiniao.ui.IViewHolder;

public class TestSingleAdapter extends SingleTypeAdapter<String> {

    public TestSingleAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(IViewHolder holder, String o, int position) {

    }

    @Override
    public void onViewHolderCreate(ItemViewModel<String> itemViewModel, IViewHolder holder) {
    }
}
