/*
 * Paged list whose hasMore does not look at the adapter's item count.
 */
package com.pingan.zhiniao.ui;

import android.content.Context;
import android.util.AttributeSet;

public class XSearchPageListView extends XPageListView {

    public XSearchPageListView(Context context) {
        super(context);
        init();
    }

    public XSearchPageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XSearchPageListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    @Override
    public boolean hasMore() {
        // Only the stored flag is reported, so callers update it through setHasMore after each
        // page; it starts as true.
        return mHasMore;
    }
}
