/*
 * Holder that caches child views by resource ID and, when given an item listener, turns item-view
 * clicks into position-based callbacks.
 */
package com.pingan.course.widget.recycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder implements
		View.OnClickListener {
	public Context context;
	public SparseArray<View> views;
	public BaseAdapter.OnItemClickListener onItemClickListener;

	public BaseViewHolder(View itemView,
			BaseAdapter.OnItemClickListener onItemClickListener) {
		super(itemView);
		views = new SparseArray<View>();
		this.onItemClickListener = onItemClickListener;
		if (onItemClickListener != null) {
			itemView.setOnClickListener(this);
		}
	}

	@SuppressWarnings("unchecked")
	private <T extends View> T findView(int resID) {
		// The cache lives as long as the holder and its itemView, so lookups stay valid across
		// rebinding; an ID that is not found is stored as null and searched for again next time.
		View view = views.get(resID);
		if (view == null) {
			view = itemView.findViewById(resID);
			views.put(resID, view);
		}
		return (T) view;
	}

	public Button getButton(int resID) {
		return (Button) findView(resID);
	}

	public ImageView getImageView(int resID) {
		return (ImageView) findView(resID);
	}

	public TextView getTextView(int resID) {
		return (TextView) findView(resID);
	}

	public <V extends View> V getView(int resID) {
		return findView(resID);
	}

	@Override
	public void onClick(View v) {
		if (onItemClickListener != null) {
			int position = getAdapterPosition();
			// NO_POSITION (-1) means the holder has been removed or its position is not yet known,
			// so the click is dropped.
			if (-1 == position) {
				return;
			}
			onItemClickListener.onClick(v, position);
		}
	}

	/**
	 * This replaces the holder as the item view's click listener, so onItemClickListener stops
	 * being called.
	 */
	public void setOnClickListener(View.OnClickListener listener) {
		if (listener != null) {
			itemView.setOnClickListener(listener);
		}
	}

}
