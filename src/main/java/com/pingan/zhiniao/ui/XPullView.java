/*
 * Shows one caller-supplied view as the only row of a paged pull list, so any layout gains the
 * inherited refresh and load-more handling. setView stores the view and installs a new one-item
 * adapter that returns it.
 */
package com.pingan.zhiniao.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class XPullView extends XPageListView {

    public XPullView(Context context) {
        super(context);
    }

    public XPullView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XPullView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public View mView = null;

    public void setView(View view) {
        mView = view;
        // With the default page size and no extra count, hasMore sees one row, and 1 % 15 is not
        // 0, so no further page is reported.
        setAdapter(new SimpleGridAdapter());
    }

    /**
     * Adapter showing the single view as its only item
     */
    class SimpleGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return 1;
        }

        /* (non-Javadoc)
         * @see android.widget.Adapter#getItem(int)
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        /* (non-Javadoc)
         * @see android.widget.Adapter#getItemId(int)
         */
        @Override
        public long getItemId(int position) {
            return 0;
        }

        /* (non-Javadoc)
         * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The stored view is returned as is for the single position, and convertView is not
            // used.
            return mView;
        }
    }
}
