/*
 * A horizontally scrolling tab strip on a full-width RecyclerView; the tab data, item layout,
 * binding and click handling all come from the caller through updateTabs. The inner adapter only
 * counts tabs and inflates mItemLayout. It passes binding and clicks on to the
 * OnHorizontalTabsListener, which gets a holder or the adapter plus a position. No items show
 * until updateTabs runs, because the tab list is null until then. selectItem scrolls to a valid
 * position and rebinds it so the listener can redraw it.
 */
package com.pingan.course.widget;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pingan.course.widget.recycleview.BaseAdapter;
import com.pingan.course.widget.recycleview.BaseViewHolder;

import java.util.List;

public class HorizontalTabs extends FrameLayout {

    public MyAdapter     mMyAdapter;
    public LinearLayoutManager mLayoutManager;
    public OnHorizontalTabsListener mOnHorizontalTabsListener;
    @LayoutRes
    public int                      mItemLayout;

    public HorizontalTabs(@NonNull Context context) {
        this(context, null);
    }

    public HorizontalTabs(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalTabs(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        RecyclerView recyclerView = new RecyclerView(getContext());
        addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT));

        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        // Auto-measure lets the RecyclerView, whose height is WRAP_CONTENT, size itself to its
        // items.
        mLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(mLayoutManager);
        mMyAdapter = new MyAdapter();
        recyclerView.setAdapter(mMyAdapter);
    }


    public void selectItem(int position) {
        // Out-of-range positions are ignored, and so is every position while no tabs are set.
        if (position >= 0 && position < mMyAdapter.getItemCount()) {
            mLayoutManager.scrollToPosition(position);
            // Rebinding calls onTabsBindViewHolder again for this position only.
            mMyAdapter.notifyItemChanged(position);
        }
    }

    /**
     * updateTabs also sets the listener, so a later updateTabs call replaces this one.
     */
    public void setOnHorizontalTabsListener(OnHorizontalTabsListener onHorizontalTabsListener) {
        this.mOnHorizontalTabsListener = onHorizontalTabsListener;
    }

    public <T> void updateTabs(List<T> tabs, OnHorizontalTabsListener<T> onHorizontalTabsListener, @LayoutRes int
            itemLayout) {
        this.mItemLayout = itemLayout;
        this.mOnHorizontalTabsListener = onHorizontalTabsListener;
        // The list is held by reference, not copied; notifyDataSetChanged then rebinds every item
        // with the new layout and listener.
        mMyAdapter.mTabs = tabs;
        mMyAdapter.notifyDataSetChanged();
    }

    private class MyAdapter extends RecyclerView.Adapter<BaseViewHolder> implements BaseAdapter.OnItemClickListener {

        public List<?> mTabs;

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(getContext()).inflate(mItemLayout, parent, false);
            // The adapter is handed to the holder as its BaseAdapter.OnItemClickListener; its
            // onClick forwards to the tabs listener.
            return new BaseViewHolder(v, this);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            // With no listener or no tabs, the inflated item is left unbound.
            if (mOnHorizontalTabsListener != null && mTabs != null) {
                mOnHorizontalTabsListener.onTabsBindViewHolder(holder, position);
            }
        }

        @Override
        public int getItemCount() {
            return mTabs != null ? mTabs.size() : 0;
        }

        @Override
        public void onClick(View view, int position) {
            if (mOnHorizontalTabsListener!=null) {
                // The listener gets the adapter itself, so it can call its notify methods, for
                // example after changing the selection.
                mOnHorizontalTabsListener.onTabsItemCliklistener(mMyAdapter,position);
            }
        }
    }

    public interface OnHorizontalTabsListener<T> {
        void onTabsItemCliklistener(RecyclerView.Adapter adapter,int position);

        void onTabsBindViewHolder(BaseViewHolder viewHolder, int position);
    }
}
