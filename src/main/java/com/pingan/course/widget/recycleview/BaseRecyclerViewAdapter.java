/*
 * Adapter that owns its own ArrayList of items: addAll, addItem, refresh and removeItem change it
 * and send the matching fine-grained notification. Subclasses create holders in
 * onCreateDefaultViewHolder and bind through the typed onBindViewHolder. Item clicks flow from a
 * BaseViewHolder built with mTopicItemClickListener to the typed mCallbacks, which is read at
 * click time, so setmCallbacks can still change it later.
 */
package com.pingan.course.widget.recycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<T> extends
		RecyclerView.Adapter<BaseViewHolder> {

	public Context mContext;
	public LayoutInflater mInflater;
	public List<T> mItems;
	public OnItemClickListener mCallbacks;

	public BaseRecyclerViewAdapter(Context context) {
		this(context, null);
	}

	public BaseRecyclerViewAdapter(Context context,
			OnItemClickListener<T> callbacks) {
		mContext = context;
		mItems = new ArrayList<>();
		mCallbacks = callbacks;
		mInflater = LayoutInflater.from(context);
	}

	public void addAll(List<T> data) {
		if (data != null && data.size() > 0) {
			// The inserted range starts at the old size; with 3 items and 2 added, rows 3 and 4
			// are reported as inserted.
			int start = mItems.size();
			mItems.addAll(data);
			notifyItemRangeInserted(start, data.size());
		}
	}

	public final void addItem(T item) {
		// Null items are ignored, and the new row is reported at the last index.
		if (item != null) {
			mItems.add(item);
			notifyItemInserted(mItems.size() - 1);
		}
	}

	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		BaseViewHolder holder = onCreateDefaultViewHolder(parent, viewType);
		// Tagging itemView with its holder lets code that has only the view get the holder back; a
		// null holder is returned untouched.
		if (holder != null) {
			// 给每一个 item 绑定 holder
			holder.itemView.setTag(holder);
		}
		return holder;
	}

	public abstract void onBindViewHolder(BaseViewHolder holder, T item,
			int position);

	public abstract BaseViewHolder onCreateDefaultViewHolder(
			ViewGroup parent, int viewType);

	public final T getItem(int position) {
		return position >= 0 && position < mItems.size() ? mItems
				.get(position) : null;
	}

	public BaseAdapter.OnItemClickListener getItemClickListener() {
		return mTopicItemClickListener;
	}

	/**
	 * Takes effect only when a subclass passes it, or getItemClickListener(), into BaseViewHolder;
	 * it maps the position to an item, which may be null, and forwards to mCallbacks if one is
	 * set.
	 */
	public BaseAdapter.OnItemClickListener mTopicItemClickListener = new BaseAdapter.OnItemClickListener() {

		@Override
		public void onClick(View v, int position) {
			T topic = getItem(position);
			if (mCallbacks != null) {
				mCallbacks.onItemClick(v, topic, position);
			}
		}
	};

	@Override
	public int getItemCount() {
		return mItems.size();
	}

	@Override
	public int getItemViewType(int position) {
		T item = getItem(position);
		// Positions without an item fall back to the base type 0, so onGetItemViewType only ever
		// receives a non-null item.
		return item != null ? onGetItemViewType(item, position) : super
				.getItemViewType(position);
	}

	public final List<T> getItems() {
		return mItems;
	}

	public int onGetItemViewType(T item, int position) {
		return super.getItemViewType(position);
	}

	@Override
	public void onBindViewHolder(BaseViewHolder holder, int position) {
		onBindViewHolder(holder, getItem(position), position);
	}

	public void refresh(List<T> data) {
		if (data != mItems) {
			mItems.clear();
			mItems.addAll(data);
		}
		notifyDataSetChanged();
	}

	public void removeItem(T item) {
		// contains and indexOf both use equals, so the first equal element is the one removed.
		if (item != null && mItems.contains(item)) {
			int index = mItems.indexOf(item);
			mItems.remove(index);
			notifyItemRemoved(index);
		}
	}

	public void setmCallbacks(OnItemClickListener mCallbacks) {
		this.mCallbacks = mCallbacks;
	}

	public static interface OnItemClickListener<T> {
		void onItemClick(View v, T item, int position);
	}
}
