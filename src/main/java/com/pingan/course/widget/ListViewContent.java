/*
 * Wraps a pull-to-refresh list in a frame, together with an optional empty-state layout and an
 * optional scroll-to-top button, and sends the list's refresh and load-more callbacks to one
 * loading listener. Construction runs init, which reads styled attributes and builds the list
 * first, because the selector, refresh and scroll-button setup all use it. A refresh or load-more
 * sets isLoading and actionRefresh, hides the empty view and notifies the listener. The caller
 * then calls complete, which clears isLoading, ends both loading states and stores whether another
 * page exists. hasMore reads that stored flag.
 */
package com.pingan.course.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.pingan.base.util.SizeUtils;
import com.pingan.course.module.practicepartner.R;
import com.pingan.zhiniao.ui.XListView;

public class ListViewContent extends FrameLayout {

    public Context mContext;

    public XListView mListView;

    public EmptyLayout mEmptyLayout;

    /**
     * Whether another page may be loaded. It starts from the enableLoadMore attribute, is replaced
     * by each complete or setCanLoaderMore call, and is combined with the adapter size in hasMore.
     */
    public boolean mEnableHaveMore;
	/**
	 * True from a refresh or load-more callback until complete is called.
	 */
	public boolean isLoading;
    public View mScrollTopBtn;

    /**
     * Last visibility given to the scroll-top button, so setScrollTopBtnVisible only touches the
     * view when the state actually changes.
     */
    public boolean mShowScrollTopBtn;

    /**
     * The caller's scroll listener. The list's own listener forwards every event here before
     * updating the scroll-top button.
     */
    public AbsListView.OnScrollListener mOnScrollListener;

    public OnListViewLoadingListener mOnLoadingListener;
    public boolean showFooterWhenNoMoreData;
    /**
     * True after onRefresh and false after onLoadMore, so a caller can tell in complete whether to
     * replace or append rows. It starts true.
     */
    public boolean actionRefresh = true;

    public static interface OnListViewLoadingListener {
        public void onListViewLoading(boolean actionRefresh);
    }

    public ListViewContent(Context context) {
        this(context, null);
    }

    public ListViewContent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListViewContent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context, attrs);
    }

    /**
     * Builds the list only once; a second call returns at once. With withLogo the list gets a
     * header text, otherwise null.
     */
    private void addXListView(boolean withLogo) {
        if (mListView != null) {
            return;
        }
        String headTxt = withLogo ? "slogan" : null;
        mListView = new XListView(mContext, headTxt);
        mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Moves this frame's vertical padding onto the list and turns clipping off, so rows scroll
        // through the padded area. For example, a top padding of 20px becomes the list's top
        // padding, and this frame's top padding becomes 0.
        int pt = getPaddingTop(), pb = getPaddingBottom();
        if (pt > 0 || pb > 0) {
            setPadding(getPaddingLeft(), 0, getPaddingRight(), 0);
            mListView.setPadding(0, pt, 0, pb);
            mListView.setClipToPadding(false);
        }
        addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScroll(view, firstVisibleItem,
                            visibleItemCount, totalItemCount);
                }
                if (mScrollTopBtn != null) {
                    // Shows the button once the first visible row index exceeds the visible row
                    // count, and only with more than four rows. For example, with 10 rows on
                    // screen it appears from firstVisibleItem 11 onward.
                    if (firstVisibleItem > visibleItemCount
                            && totalItemCount > 4) {
                        setScrollTopBtnVisible(true);
                    } else {
                        setScrollTopBtnVisible(false);
                    }
                }
            }
        });
        mListView.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                isLoading = true;
                actionRefresh = true;
                // Hides an empty layout that is showing before the listener is told, so only a
                // later resetEmptyView brings it back.
                if (mEmptyLayout != null
                        && mEmptyLayout.getVisibility() == View.VISIBLE) {
                    mEmptyLayout.setVisibility(View.GONE);
                }
                if (mOnLoadingListener != null) {
                    mOnLoadingListener.onListViewLoading(true);
                }
            }

            @Override
            public boolean hasMore() {
                Adapter adapter = mListView.getAdapter();
                // Load-more needs the stored flag and an adapter with more than four rows. With
                // four or fewer rows, or no adapter, this is false whatever complete last passed.
                return mEnableHaveMore && (adapter != null && adapter.getCount() > 4);
            }

            @Override
            public void onLoadMore() {
                isLoading = true;
                // False marks that the next complete ends a page append rather than a full
                // refresh.
                actionRefresh = false;
                if (mEmptyLayout != null
                        && mEmptyLayout.getVisibility() == View.VISIBLE) {
                    mEmptyLayout.setVisibility(View.GONE);
                }
                if (mOnLoadingListener != null) {
                    mOnLoadingListener.onListViewLoading(false);
                }
            }
        });
    }

    public boolean actionRefresh() {
        return actionRefresh;
    }

    /**
     * Adds a 45dp image button at the bottom right, 16dp from the right and 32dp from the bottom,
     * starting hidden. The scroll listener toggles it later, and a second call adds nothing.
     */
    public void addScrollTopBtn() {
        if (mScrollTopBtn != null) {
            return;
        }
        ImageView btn = new ImageView(mContext);
        btn.setImageResource(R.drawable.go_top_seletor);
        int btnWidth = SizeUtils.dp2pix(mContext, 45);
        FrameLayout.LayoutParams params = new LayoutParams(btnWidth,
                btnWidth);
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        int offset = SizeUtils.dp2pix(mContext, 16);
        params.setMargins(0, 0, offset, offset * 2);
        mScrollTopBtn = btn;
        addView(mScrollTopBtn, params);
        mScrollTopBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Jumps straight to the first row with setSelection instead of a smooth scroll.
                mListView.setSelection(0);
            }
        });
        mScrollTopBtn.setVisibility(View.GONE);
    }

    /**
     * Ends the current load whichever kind it was: it clears isLoading, stops both the refresh and
     * load-more states, stores canLoadMore for hasMore, and shows the no-more footer only when
     * nothing is left and the footer option is on.
     */
    public void complete(boolean canLoadMore) {
        isLoading = false;
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mEnableHaveMore = canLoadMore;
        mListView.setPullLoadEnable(mEnableHaveMore);
        if(!canLoadMore && showFooterWhenNoMoreData){
            mListView.showNoMoreFooter();
        }
    }

    public boolean enableHaveMore() {
        return mEnableHaveMore;
    }

    /**
     * Reads the count straight from the adapter, so an adapter must be set first.
     */
    public int getListCount() {
        return mListView.getAdapter().getCount();
    }

    public XListView getListView() {
        return mListView;
    }

    public void hideEmptyView() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setVisibility(View.GONE);
        }
    }

    public boolean isLoading() {
        return isLoading;
    }

    /**
     * mContext is set before addXListView because the list and the button are built from it.
     */
    private void init(Context ctx, AttributeSet attrs) {
        mContext = ctx;
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.ListViewContent, 0, 0);
        boolean withLogo = a.getBoolean(R.styleable.ListViewContent_pullRefreshWithLogo, false);
        addXListView(withLogo);
        Drawable divider = null;
        if (a.hasValue(R.styleable.ListViewContent_dividerzn)) {
            divider = a.getDrawable(R.styleable.ListViewContent_dividerzn);
        }
        Drawable selector = null;
        if (a.hasValue(R.styleable.ListViewContent_listSelector)) {
            selector = a.getDrawable(R.styleable.ListViewContent_listSelector);
        }
        // A missing listSelector attribute gives null, which setSelector turns into a transparent
        // selector.
        setSelector(selector);

        boolean canPullRefresh = a.getBoolean(R.styleable.ListViewContent_enableRefresh, true);
        setCanPullRefresh(canPullRefresh);
        mEnableHaveMore = a.getBoolean(R.styleable.ListViewContent_enableLoadMore, true);

        //scroll top
        boolean showScrollTop = a.getBoolean(R.styleable.ListViewContent_enableShowScrollTop, false);
        if (showScrollTop) {
            addScrollTopBtn();
        }
        showFooterWhenNoMoreData = a.getBoolean(R.styleable.ListViewContent_showFooterWhenNoMoreData, false);
        // Frees the attribute array after the last read; it must not be read after this.
        a.recycle();
    }

    /**
     * Hides the empty view and starts a refresh with the header shown; silentRefresh is the
     * variant without the header.
     */
    public void manualRefresh() {
        hideEmptyView();
        mListView.showHeadViewForRefresh();
    }

    public EmptyLayout resetEmptyView(String msg,
                                      android.view.View.OnClickListener listener) {
        // Uses the default image and no margins.
        return resetEmptyView(R.drawable.image, 0, 0, msg, listener);
    }

    /**
     * Creates the empty layout on first use and adds it after the list, so it sits on top of it.
     * Margins are applied only when one is positive; passing 0 and 0 keeps any margins set by an
     * earlier call.
     */
    public EmptyLayout resetEmptyView(int resId, int marginTop,
                                      int marginBottom, String text,
                                      android.view.View.OnClickListener listener) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new EmptyLayout(mContext);
            addView(mEmptyLayout, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.FILL_PARENT,
                    FrameLayout.LayoutParams.FILL_PARENT));
        }
        if (marginTop > 0 || marginBottom > 0) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mEmptyLayout
                    .getLayoutParams();
            params.setMargins(0, marginTop, 0, marginBottom);
            mEmptyLayout.setLayoutParams(params);
        }
        mEmptyLayout.setAllEmptyText(resId, text, listener);
        mEmptyLayout.setVisibility(View.VISIBLE);
        return mEmptyLayout;
    }

    public EmptyLayout resetEmptyView(int strId,
                                      android.view.View.OnClickListener listener) {
        // Resolves the string resource and then uses the default-image overload.
        return resetEmptyView(mContext.getString(strId), listener);
    }

    public void setAdapter(ListAdapter adapter) {
        if (mListView == null) {
            return;
        }
        mListView.setAdapter(adapter);
    }

    public void setCanLoaderMore(boolean enable) {
        mEnableHaveMore = enable;
        mListView.setPullLoadEnable(enable);
    }

    public void setCanPullRefresh(boolean enable) {
        mListView.setPullRefreshEnable(enable);
    }

    public void setDivider(Drawable drawable) {
        setDivider(drawable, 1);
    }

    /**
     * A null drawable is ignored, and the current divider and height stay as they are.
     */
    public void setDivider(Drawable drawable, int dividerHeight) {
        if (mListView == null) {
            return;
        }
        if(drawable == null){
            return;
        }
        mListView.setDivider(drawable);
        mListView.setDividerHeight(dividerHeight);
    }

    /**
     * Takes dp values and converts them to pixels. This replaces any padding that addXListView
     * moved onto the list.
     */
    public void setListPadding(int left, int top, int right, int bottom) {
        if (mListView == null) {
            return;
        }

        mListView.setPadding(SizeUtils.dp2pix(mContext, left),
                SizeUtils.dp2pix(mContext, top),
                SizeUtils.dp2pix(mContext, right),
                SizeUtils.dp2pix(mContext, bottom));
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        if (mListView == null) {
            return;
        }
        mListView.setOnItemClickListener(listener);
    }

    public void setOnListViewLoadingListener(OnListViewLoadingListener l) {
        mOnLoadingListener = l;
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    /**
     * Clamps the position to the last row; for example, 30 with 10 rows selects 9. Nothing happens
     * when there is no adapter or it is empty.
     */
    public void setSelectItem(int position) {
        if (mListView == null) {
            return;
        }
        Adapter adapter = mListView.getAdapter();
        if (adapter != null && adapter.getCount() != 0) {
            position = Math.min(position, adapter.getCount() - 1);
            mListView.setSelection(position);
        }
    }

    public void setSelector(Drawable drawable) {
        if (mListView == null) {
            return;
        }
        if (drawable == null) {
            mListView.setSelector(getResources().getDrawable(R.drawable.transparent));
        } else {
            mListView.setSelector(drawable);
        }
    }

    private void setScrollTopBtnVisible(boolean b) {

        if (mScrollTopBtn == null) {
            return;
        }

        // Returns early when the button is already in the requested state.
        if (mShowScrollTopBtn == b) {
            return;
        }

        mShowScrollTopBtn = b;

        if (b) {
            mScrollTopBtn.setVisibility(View.VISIBLE);
        } else {
            mScrollTopBtn.setVisibility(View.GONE);
        }
    }

    public void silentRefresh() {
        hideEmptyView();
        // Starts a refresh without showing the header view.
        mListView.noHeadViewForRefresh();
    }

    /**
     * Same as complete(boolean), but passes the footer text and text size when the no-more footer
     * is shown.
     */
    public void complete(boolean canLoadMore, String footerText, float footerTextSize) {
        isLoading = false;
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mEnableHaveMore = canLoadMore;
        mListView.setPullLoadEnable(mEnableHaveMore);
        if(!canLoadMore && showFooterWhenNoMoreData){
            mListView.showNoMoreFooter(footerText, footerTextSize);
        }
    }

    public void setShowFooterWhenNoMoreData(boolean showFooterWhenNoMoreData) {
        this.showFooterWhenNoMoreData = showFooterWhenNoMoreData;
    }

    /**
     * Ignores any position at or beyond the adapter count. The scroll is posted, so it runs later
     * on the UI thread instead of inside this call.
     */
    public void smoothScrollToPosition(final int position) {

        if (mListView == null || mListView.getAdapter() == null
                || mListView.getAdapter().getCount() <= position) {

            return;
        }

        post(new Runnable() {

            @Override
            public void run() {

                mListView.smoothScrollToPositionFromTop(position, 0);
            }
        });
    }
}
