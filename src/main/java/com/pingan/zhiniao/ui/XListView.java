/*
 * A ListView that owns its scroll callback and touch handling. Releasing after a downward pull
 * while the first position is visible starts a refresh, and scrolling the last row into view
 * starts a load-more. The flags mPullRefreshing and mPullLoading allow one request of each kind at
 * a time and stop a load from starting during a refresh. The listener's hasMore() and the enable
 * flags decide whether the footer shows. Callers must end each request with stopRefresh() or
 * stopLoadMore(), or no further request of that kind starts.
 */
package com.pingan.zhiniao.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pingan.course.module.practicepartner.R;

/**
 * List with pull-down refresh and load-more: pulling down at the top past a threshold asks the
 * listener to refresh; reaching the last row asks it to load more while it has more. The caller
 * ends either with stopRefresh() / stopLoadMore().
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Asked for data by the list.
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();

        boolean hasMore();
    }

    /**
     * Minimum downward pull, in dp, measured from press to release.
     */
    private static final float PULL_REFRESH_DP = 60f;

    private IXListViewListener mListener;
    private OnScrollListener mScrollListener;
    private XListViewFooter mFooterView;
    private TextView mHeaderView;
    private String mHeadText;
    private boolean mEnablePullRefresh = true;
    private boolean mEnablePullLoad = true;
    private boolean mShowHeadForRefresh = true;
    private boolean mPullRefreshing;
    private boolean mPullLoading;
    private boolean mFootHidden;
    /**
     * Raw Y of the last press. -1 means no press was recorded, which counts as a pull of 0.
     */
    private float mDownY = -1;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * @param headText text shown above the list while refreshing (null for none)
     */
    public XListView(Context context, String headText) {
        super(context);
        mHeadText = headText;
        init(context);
    }

    private void init(Context context) {
        // The list's real scroll listener is always this object. The overridden
        // setOnScrollListener only stores a caller's listener, which onScroll and
        // onScrollStateChanged forward to.
        super.setOnScrollListener(this);
        mHeaderView = new TextView(context);
        mHeaderView.setGravity(android.view.Gravity.CENTER);
        mHeaderView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mHeaderView.setVisibility(View.GONE);
        // The header is added unselectable and starts hidden. It is shown only while a refresh
        // runs with header text set.
        addHeaderView(mHeaderView, null, false);
        mFooterView = new XListViewFooter(context);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The count check keeps a second setAdapter call from adding the footer twice.
        if (getFooterViewsCount() == 0) {
            addFooterView(mFooterView, null, false);
        }
        super.setAdapter(adapter);
        updateFooter();
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        mScrollListener = listener;
    }

    public boolean hasMore() {
        return mListener != null && mListener.hasMore();
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        updateFooter();
    }

    /** Starts a refresh with the header shown (ListViewContent.manualRefresh). */
    public void showHeadViewForRefresh() {
        mShowHeadForRefresh = true;
        startRefresh();
    }

    /** Starts a refresh without the header (ListViewContent.silentRefresh). */
    public void noHeadViewForRefresh() {
        // The flag stays false for later pull refreshes until showHeadViewForRefresh sets it
        // again.
        mShowHeadForRefresh = false;
        mHeaderView.setVisibility(View.GONE);
        startRefresh();
    }

    public void setFootHide() {
        mFootHidden = true;
        mFooterView.hide();
    }

    public void setFootShow() {
        mFootHidden = false;
        updateFooter();
    }

    /** Same as setFootHide(). */
    public void serFootHide() {
        setFootHide();
    }

    /** Same as setFootShow(). */
    public void showListViewFooter() {
        setFootShow();
    }

    public void stopRefresh() {
        mPullRefreshing = false;
        mHeaderView.setVisibility(View.GONE);
        updateFooter();
    }

    public void stopLoadMore() {
        mPullLoading = false;
        mFooterView.setState(XListViewFooter.STATE_NORMAL);
        updateFooter();
    }

    /**
     * Shows the footer saying there is nothing more to load.
     */
    public void showNoMoreFooter() {
        showNoMoreFooter(getContext().getString(R.string.common_footer_nothing), 14f);
    }

    public void showNoMoreFooter(String text, float textSize) {
        // Bypasses updateFooter, so the footer shows even when hidden or out of data. A later stop
        // call or enable change may hide it again.
        mFooterView.normal();
        mFooterView.show(text, textSize);
    }

    private void updateFooter() {
        // The footer shows only when the caller has not hidden it, pull-load is on and the
        // listener reports more data. With no listener it stays hidden.
        if (mFootHidden || !mEnablePullLoad || !hasMore()) {
            mFooterView.hide();
        } else {
            mFooterView.show();
            mFooterView.setState(mPullLoading ? XListViewFooter.STATE_LOADING : XListViewFooter.STATE_NORMAL);
        }
    }

    private void startRefresh() {
        // Does nothing while a refresh is already running or when no listener is set.
        if (mPullRefreshing || mListener == null) {
            return;
        }
        mPullRefreshing = true;
        if (mShowHeadForRefresh && !TextUtils.isEmpty(mHeadText)) {
            mHeaderView.setText(mHeadText);
            mHeaderView.setVisibility(View.VISIBLE);
        }
        mListener.onRefresh();
    }

    private void startLoadMore() {
        // No load starts during a refresh, while another load is running, or when the listener has
        // no more data.
        if (mPullLoading || mPullRefreshing || mListener == null || !mEnablePullLoad || !mListener.hasMore()) {
            return;
        }
        mPullLoading = true;
        mFooterView.setState(XListViewFooter.STATE_LOADING);
        mListener.onLoadMore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The pull is judged only on release. At density 3 the threshold is 180 px, so a
                // 200 px drag that ends while position 0 is visible starts a refresh.
                float pulled = mDownY < 0 ? 0 : ev.getRawY() - mDownY;
                mDownY = -1;
                float threshold = PULL_REFRESH_DP * getResources().getDisplayMetrics().density;
                if (mEnablePullRefresh && getFirstVisiblePosition() == 0 && pulled > threshold) {
                    startRefresh();
                }
                break;
            default:
                break;
        }
        // The event always reaches ListView, so normal scrolling continues.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // This check passes repeatedly while the end is in view, for example with first 5, 6
        // visible and total 11. The mPullLoading guard in startLoadMore lets only the first call
        // reach onLoadMore.
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            startLoadMore();
        }
    }
}
