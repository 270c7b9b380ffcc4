/*
 * Row view holder for adapter-based lists. get attaches one holder per row view through its tag
 * and reuses it when the view is recycled, updating the position and layout id. getView memoises
 * findViewById, so the setters below look each id up only once per row view.
 */
package com.pingan.zhiniao.ui;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * View holder of a list row: kept in the row view's tag, caches the row's child views by id.
 */
public class IViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;
    private final Context mContext;
    private int mPosition;
    private int mLayoutId;

    public IViewHolder(Context context, View itemView, ViewGroup parent, int position) {
        mContext = context;
        mConvertView = itemView;
        mPosition = position;
        // Storing the holder in the tag is what lets get() find it again for a recycled view.
        mConvertView.setTag(this);
    }

    /**
     * The holder of a row view, created on first use.
     */
    public static IViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        IViewHolder holder;
        // convertView must not be null. A tag of any other type is replaced by a new holder.
        if (convertView.getTag() instanceof IViewHolder) {
            holder = (IViewHolder) convertView.getTag();
            holder.mPosition = position;
        } else {
            holder = new IViewHolder(context, convertView, parent, position);
        }
        holder.mLayoutId = layoutId;
        return holder;
    }

    public static IViewHolder get(View view) {
        if (view.getTag() instanceof IViewHolder) {
            return (IViewHolder) view.getTag();
        }
        // A view without a holder gets one with position 0 and layout id 0.
        return new IViewHolder(view.getContext(), view, null, 0);
    }

    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            // A missing id caches null, and SparseArray.get cannot tell that from an absent key,
            // so the lookup repeats on each call.
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type fails at the caller's assignment with
        // ClassCastException.
        return (T) view;
    }

    public TextView getTextView(int viewId) {
        return getView(viewId);
    }

    public ImageView getImageView(int viewId) {
        return getView(viewId);
    }

    public View getConvertView() {
        return mConvertView;
    }

    public Context getContext() {
        return mContext;
    }

    public int getItemPosition() {
        return mPosition;
    }

    public int getLayoutId() {
        return mLayoutId;
    }

    public IViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public IViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public IViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        // Hidden views use GONE, so they take no space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}
