/*
 * Shows rows from the list mDatas in a ListView-style BaseAdapter, choosing each row's layout and
 * binding through an ItemViewManager. Delegates are registered with addItemViewDelegate, and each
 * one takes the next view type number; getViewTypeCount and getItemViewType report those types,
 * and fall back to BaseAdapter's single type 0 while none is registered. getView asks the manager
 * which delegate accepts the row. It inflates that delegate's layout when no recycled view is
 * given, wraps the view in an IViewHolder and passes it to convert. setGroupList replaces or
 * appends rows and then refreshes the list.
 */
package com.pingan.college.adapter.abslistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pingan.college.adapter.abslistview.base.ItemViewManager;
import com.pingan.common.core.log.ZNLog;
import com.pingan.zhiniao.ui.IViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MultiItemTypeAdapter<T> extends BaseAdapter {

    public static final String TAG = "MultiItemTypeAdapter";

    public Context            mContext;
    /**
     * Backing rows read by getCount, getItem and getView; getGroupList hands out this same list
     * object, not a copy.
     */
    public List<T>            mDatas;
    public ItemViewManager<T> mItemViewManager;
    public ItemViewClickListener mItemViewClickListener;

    /**
     * Starts with no rows and no delegates; ListView reads getViewTypeCount when the adapter is
     * set, so register delegates before that.
     */
    public MultiItemTypeAdapter(Context context) {
        mContext = context;
        mDatas = new ArrayList<>();
        mItemViewManager = new ItemViewManager<T>();
    }


    /**
     * The delegate takes the current delegate count as its view type: the first added gets 0, the
     * second 1; a null delegate is skipped.
     */
    public MultiItemTypeAdapter addItemViewDelegate(ItemViewModel<T> itemViewModel) {
        mItemViewManager.addDelegate(itemViewModel);
        return this;
    }

    private boolean useItemViewDelegateManager() {
        return mItemViewManager.getItemViewDelegateCount() > 0;
    }

    /**
     * Binding goes to the newest registered delegate that accepts the item; SingleTypeAdapter
     * overrides this method.
     */
    public void convert(IViewHolder holder, T t, int position) {
        mItemViewManager.convert(holder, t, position);
    }

    /**
     * Runs only for a newly inflated row, after its holder is made and before the first bind; the
     * body is empty here.
     */
    public void onViewHolderCreate(ItemViewModel<T> itemViewModel, IViewHolder holder) {

    }

    public int getCount() {
        return mDatas.size();
    }

    /**
     * Out-of-range positions give null instead of throwing, e.g. position 5 with 5 rows.
     */
    public T getItem(int position) {
        if (position < 0)
            return null;
        if(position >= mDatas.size()){
            return null;
        }
        return mDatas.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        if (useItemViewDelegateManager()) {
            // With exactly one delegate the manager answers 0 without asking it.
            return mItemViewManager.getItemViewType(mDatas.get(position), position);
        }
        return super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // If no delegate accepts the item, its row has view type 0 (getItemViewType), so it takes
        // the layout of the delegate registered first; no delegate binds it.
        ItemViewModel itemViewDelegate = mItemViewManager.getItemViewDelegate(mDatas.get(position), position);
        if(itemViewDelegate==null){
            ZNLog.e(TAG, "getView() itemViewModel==null called with: position = [" + position + "], convertView = [" + convertView + "], parent = [" + parent + "]");
            itemViewDelegate = mItemViewManager.delegates.get(0);
        }
        int layoutId = itemViewDelegate.getItemViewLayoutId();

        IViewHolder holder;
        // The new row gets parent's layout params but is not attached (false), since ListView
        // attaches rows itself.
        if (convertView == null) {
            View itemView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
            holder = IViewHolder.get(mContext, itemView, parent, layoutId, position);
            onViewHolderCreate(itemViewDelegate, holder);

        } else {
            // ListView only passes back a recycled view of the same view type, so it already has
            // this layout.
            holder = IViewHolder.get(mContext, convertView, parent, layoutId, position);
        }
        convert(holder, getItem(position), position);

        return holder.getConvertView();

    }

    /**
     * Changes made to the returned list show only after notifyDataSetChanged.
     */
    public List<T> getGroupList() {
        return mDatas;
    }

    @Override
    public int getViewTypeCount() {
        if (useItemViewDelegateManager()) {
            // Three delegates give a count of 3 and types 0 to 2; keep this value fixed while the
            // adapter is attached.
            return mItemViewManager.getItemViewDelegateCount();
        }
        return super.getViewTypeCount();
    }

	@Override
    public long getItemId(int position) {
		// Ids follow positions, so removing a row shifts the ids of all later rows.
		return position;
	}

    /**
     * isClear false appends rows; true replaces them, and setGroupList(null, true) simply empties
     * the list before refreshing.
     */
    public void setGroupList(List<T> datas, boolean isClear) {
        if (isClear) {
            mDatas.clear();
        }
        if (null != datas) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void setIteViewClickListener(ItemViewClickListener itemViewClickListener) {
        mItemViewClickListener = itemViewClickListener;
    }

    public interface ItemViewClickListener {

        void onItemViewClickListener(View view, int position);
    }

}
