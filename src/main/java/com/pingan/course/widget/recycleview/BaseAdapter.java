/*
 * Single-layout RecyclerView adapter over a caller-supplied list: subclasses implement bindData,
 * while onCreateViewHolder inflates itemViewID and hands each new BaseViewHolder the current
 * onItemClickListener. The list is held by reference, so refreshData, addData, clear and
 * removeItem change the caller's list, and of these only refreshData and removeItem notify
 * RecyclerView. Set click listeners before holders are created, because each holder keeps the
 * listener it was built with.
 */
package com.pingan.course.widget.recycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pingan.base.util.CollectionUtil;

import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
	public Context context;
	public List<T> datas;
	public LayoutInflater inflater;
	public OnItemClickListener onItemClickListener;
	public boolean isAutoLayoutParam;// 是否用itemView的layout参数
	public int itemViewID;// 单视图类型

	public BaseAdapter(Context context, List<T> datas) {
		this(context, datas, -1);
	}

	public BaseAdapter(Context context, List<T> datas, int taskViewID) {
		this(context, datas, taskViewID, false);
	}

	public BaseAdapter(Context context, List<T> datas, int taskViewID,
			boolean isAutoLayoutParam) {
		this.context = context;
		this.datas = datas;
		this.itemViewID = taskViewID;
		inflater = LayoutInflater.from(context);
		this.isAutoLayoutParam = isAutoLayoutParam;
	}

	/**
	 * Clears the backing list in place rather than replacing it, so a caller that shares the same
	 * list instance sees its contents change; passing that instance itself keeps its contents.
	 * Null or empty input leaves the adapter empty.
	 */
	public void refreshData(List<T> datas) {
		// When the same instance is passed, clearing first would also empty the source, and addAll
		// would then add nothing, so only the notification is sent.
		if (datas == this.datas) {
			notifyDataSetChanged();
			return;
		}
		this.datas.clear();
		if (datas != null && datas.size() > 0) {
			this.datas.addAll(datas);
		}
		notifyDataSetChanged();
	}

	/**
	 * Appends without any notify call, so the caller must notify RecyclerView itself for the new
	 * rows to appear.
	 */
	public void addData(List<T> datas) {
		if (datas != null && datas.size() > 0) {
			this.datas.addAll(datas);
		}
	}

	public void clear() {
		if (CollectionUtil.isEmpty(getDatas())) {
			return;
		}
		getDatas().clear();
	}

	public abstract void bindData(BaseViewHolder holder, int realPosition);// 数据渲染

	public Context getContext() {
		return context;
	}

	public List<T> getDatas() {
		return datas;
	}

	public T getItem(int position) {
		// A null list, or a position at or past the size, yields null rather than an exception.
		if (datas != null && position < datas.size()) {
			return datas.get(position);
		}
		return null;
	}

	@Override
	public int getItemCount() {
		return datas == null ? 0 : datas.size();
	}

	@Override
	public void onBindViewHolder(BaseViewHolder holder, int position) {
		bindData(holder, position);
	}

	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		// With isAutoLayoutParam the parent is passed as root without attaching, so the layout's
		// own layout_ params are kept; with a null root they are dropped and the layout manager's
		// defaults apply.
		View itemView = isAutoLayoutParam ? inflater.inflate(itemViewID,
				parent, false) : inflater.inflate(itemViewID, null, false);

		return new BaseViewHolder(itemView, onItemClickListener);
	}

	/**
	 * If removeTask is not in the list, nothing is removed.
	 */
	public void removeItem(T removeTask) {
		// indexOf matches by equals, so only the first equal element is removed, and
		// notifyItemRemoved animates just that row.
		int index = datas.indexOf(removeTask);
		if (index < 0) {
			return;
		}
		datas.remove(index);
		notifyItemRemoved(index);
	}

	public void setAdvanceOnItemClickListener(
			final AdvanceOnItemClickListener<T> itemClickListener) {
		onItemClickListener = new OnItemClickListener() {

			@Override
			public void onClick(View v, int position) {
				// getItem returns null if the list has shrunk below position, so the listener can
				// receive a null item.
				itemClickListener.onClick(getItem(position), position);
			}
		};
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	/** 基本视图点击事件监听器 */
	public static interface OnItemClickListener {
		void onClick(View v, int position);
	}

	public static interface AdvanceOnItemClickListener<T> {
		void onClick(T item, int position);
	}
}
