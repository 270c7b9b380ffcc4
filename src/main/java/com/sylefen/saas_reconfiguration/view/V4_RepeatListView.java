/*
 * A LinearLayout that shows one inflated child per element of dataList and reuses existing
 * children across calls to updateViews. A caller sets a ViewHelper2, which supplies the row layout
 * and binding, and a data list, then calls updateViews. Each pass rebinds existing rows, inflates
 * missing ones and removes surplus ones, so the child count ends up matching the list. Every
 * inflated row shares one click listener created from this view.
 */
package com.sylefen.saas_reconfiguration.view;

import android.content.Context;
import android.os.Build.VERSION_CODES;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.ui.widget.RepeatListClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 一种升级版本的RepeatView(ListView每一个条目一般有一个OnClick事件, 这个View默认就有了这个事件)
 */
public class V4_RepeatListView<T> extends LinearLayout {
    /**
     * After updateViews, dataList and itemViews are index-aligned: row i displays element i of the
     * list.
     */
    public List<T> dataList;
    public List<View> itemViews;
    public ViewHelper2<T> viewHelper;
    public OnClickListener itemClickListener;
    public LayoutInflater inflater;

    public V4_RepeatListView(Context context) {
        super(context);
    }

    public V4_RepeatListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public V4_RepeatListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = VERSION_CODES.LOLLIPOP)
    public V4_RepeatListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // Static accessors used by the item click listener
    public static List getItemViews(V4_RepeatListView view) {
        return view.itemViews;
    }

    public static List getDataList(V4_RepeatListView view) {
        return view.dataList;
    }

    public static ViewHelper2 getViewHelper(V4_RepeatListView view) {
        return view.viewHelper;
    }

    /**
     * Setting the helper or the list does not refresh the rows; updateViews must be called
     * afterwards.
     */
    public void setViewHelper(ViewHelper2<T> viewHelper) {
        this.viewHelper = viewHelper;
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }

    public void updateViews(){
        // A helper is required before anything else, because it supplies both the row layout and
        // the binding.
        if (viewHelper == null) {
            throw new IllegalArgumentException("viewHelper can't be null.");
        }
        if (itemClickListener == null) {
            // The listener is created lazily, once, and is shared by every row this view inflates.
            itemClickListener = new RepeatListClickListener(this);
        }
        if (itemViews == null) {
            itemViews = new ArrayList<>();
        }
        // A null list clears both the row cache and the children, so the next non-null list
        // inflates every row anew.
        if (dataList == null) {
            itemViews.clear();
            removeAllViews();
            return;
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(getContext());
        }

        View tempView;
        // Looping to the larger of the two sizes covers three cases per index: surplus rows to
        // drop, existing rows to rebind and missing rows to inflate. For example, 5 cached rows
        // and 3 items rebind indices 0 to 2, and indices 3 and 4 each drop one surplus row.
        int maxSize = Math.max(dataList.size(), itemViews.size());
        for (int i = 0; i < maxSize; i++) {
            if (i >= dataList.size()) {
                if (itemViews.size() > dataList.size()) {
                    try {
                        // Removal always takes index dataList.size() rather than i, because each
                        // removal shifts the later rows down; with 3 items and 5 rows, both
                        // surplus passes remove index 3.
                        tempView = itemViews.remove(dataList.size());
                        removeView(tempView);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            } else if (i < itemViews.size()) {
                // Binding errors are printed and swallowed so that one bad row does not stop the
                // remaining rows from updating.
                try {
                    tempView = itemViews.get(i);
                    viewHelper.bindView(i, dataList.get(i), tempView);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            } else if (i >= itemViews.size()) {
                // Inflating with a null parent drops the layout params of the XML root; addView
                // then applies this LinearLayout's default params.
                tempView = inflater.inflate(viewHelper.getLayoutId(), null);
                tempView.setOnClickListener(itemClickListener);
                itemViews.add(tempView);
                addView(tempView);
                try {
                    viewHelper.bindView(i, dataList.get(i), tempView);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
    }

    /**
     * bindView runs on every updateViews pass for each row in range, for both freshly inflated and
     * reused rows, so it must fully reset a reused row's state.
     */
    public interface ViewHelper2<T> {
        int getLayoutId();

        void bindView(int index, T data, View view);

        void onItemClick(int index, T data, View view);
    }
}
