/*
 * Adds page tracking to XListView by registering itself as its own refresh and load-more listener.
 * A refresh becomes page 1 and each load-more becomes the next page, and that number is passed to
 * the IPageListener. hasMore guesses from the adapter's item count whether another page may exist.
 * The setters let callers override the page size, current page, extra item count and flag.
 */
package com.pingan.zhiniao.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

public class XPageListView extends XListView implements XListView.IXListViewListener {
    public int mPageSize = 15;
    public int mCurPage = 1;
    public boolean mHasMore = true;
    public IPageListener mListener;
    public int mExtraCount;    // if adapter contains extra items, then set

    public XPageListView(Context context) {
        super(context);
        init();
    }

    public XPageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XPageListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    
    public int getCurPage() {
        return mCurPage;
    }

    public int getPageSize() {
        return mPageSize;
    }
    
    @Override
    public boolean hasMore() {
        ListAdapter adapter = getAdapter();
        // A zero size would make the modulo below throw ArithmeticException, so it falls back to
        // 15.
        if (mPageSize == 0) {
            mPageSize = 15;
        }
        if (adapter != null) {
            // a full last page means there may be more to load
            int count = adapter.getCount() - getHeaderViewsCount() - getFooterViewsCount() - mExtraCount;
            if (count > 0 && (count % mPageSize == 0)) {
                mHasMore = true;
            }
            else {
                mHasMore = false;
            }
        }
        // With no adapter, the last stored flag is returned unchanged.
        return mHasMore;
    }

    public void init() {
        setXListViewListener(this);
    }

    @Override
    public void onLoadMore() {
        // The page is incremented before the call, so when the current page is 2 the listener is
        // asked for page 3.
        mCurPage++;
        if (mListener != null) {
            mListener.onRequestPage(mCurPage);
        }
    }

    @Override
    public void onRefresh() {
        mCurPage = 1;
        if (mListener != null) {
            mListener.onRequestPage(mCurPage);
        }
    }

    public void setExtraCount(int extraCount) {
        mExtraCount = extraCount;
    }
    
    public void setPageListener(IPageListener listener) {
        mListener = listener;
    }

    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
    }

    public void setCurPage(int curPage) {
        mCurPage = curPage;
    }

    public void setHasMore(boolean hasMore) {
        mHasMore = hasMore;
    }

    public static interface IPageListener {
        public void onRequestPage(int page);
    }

}
