/*
 * A ListView with a pull-to-refresh header and a load-more footer, built on PullRefreshListView.
 * It supplies the header and footer layouts, finds their child views once they exist, and adds an
 * EmptyView as a further footer. The base class calls onPullProgress, lockHeader and
 * startLoadingMore; this class then updates the tips and animation and forwards the event to
 * RefreshListener. Callers end each state with finishRefresh or finishLoadMore. It shares the base
 * class state headerLocked, loadingMore, canLoadMore, headerEnabled and footerLayout.
 */
package com.sylefen.saas_reconfiguration.function.list;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.view.EmptyView;
import com.sylefen.saas_reconfiguration.modules.base.view.LoadingView;

import app.widget.refresh.EmptyViewLayoutRunnable;
import app.widget.refresh.HideViewRunnable;
import app.widget.refresh.PullRefreshListView;

/**
 * 封装了下拉刷新，上拉加载的ListView
 * 
 * 
 */
public class RefreshListView extends PullRefreshListView {

    /**
     * These stay null until onViewsInitialized assigns them, which is why some setters below check
     * emptyView for null.
     */
    public TextView headerTips;
    public LoadingView loadingView;
    public View progressView;
    public TextView footerTips;
    public EmptyView emptyView;

    public RefreshListener refreshListener;

    public RefreshListView(Context context) {
        super(context);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getHeaderLayout() {
        return R.layout.refresh_list_view_header;
    }

    @Override
    public int getFooterLayout() {
        return R.layout.refresh_list_view_footer;
    }

    @Override
    public void onViewsInitialized() {
        // The ids are looked up across the whole view tree, so the header and footer layouts must
        // contain them.
        loadingView = (LoadingView) findViewById(R.id.mHeaderLoadingView);
        headerTips = (TextView) findViewById(R.id.mTvHeaderTips);
        progressView = findViewById(R.id.mLayoutProgress);
        footerTips = (TextView) findViewById(R.id.mTvFooterTips);
        // The wrapper gets AbsListView.LayoutParams because ListView footer items need that type;
        // the false argument to addFooterView makes the footer non-selectable.
        FrameLayout fl = new FrameLayout(getContext());
        fl.setLayoutParams(new android.widget.AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        emptyView = new EmptyView(getContext());
        emptyView.setVisibility(GONE);
        fl.addView(emptyView, new android.widget.AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        addFooterView(fl, null, false);
    }

    @Override
    public void onPullProgress(float progress) {
        // A progress of 1.0 or more means the pull has passed the threshold, so the tip switches
        // to the second string.
        if (progress >= 1.0f) {
            headerTips.setText(R.string.x_list_view_header_002);
        } else {
            headerTips.setText(R.string.x_list_view_header_001);
        }
        // Examples: progress 0.85 gives (0.15)/0.3 = 0.5, so half the total height; 0.7 or less
        // gives 0 or below and is clamped to 0. There is no upper clamp, so 1.3 gives 2.0.
        progress = (progress - 0.7f) / 0.3f; // 超过70%才开始显示动画
        if (progress < 0f) progress = 0f;
        loadingView.setAnimationHeight(loadingView.getTotalHeight() * progress);
    }

    @Override
    public void startLoadingMore() {
        super.startLoadingMore();
        // The progress indicator replaces the footer tip before the listener is told to load.
        progressView.setVisibility(VISIBLE);
        footerTips.setVisibility(GONE);
        if (refreshListener != null) {
            refreshListener.onLoadMore();
        }
    }

    public void finishLoadMore() {
        // Clearing the base class flag loadingMore lets a later startLoadingMore fire again.
        loadingMore = false;
        progressView.setVisibility(GONE);
        footerTips.setVisibility(VISIBLE);
    }

    /**
     * 显示footer
     */
    public void showFooter() {
        // Posting defers the work until after the current layout pass.
        post(new EmptyViewLayoutRunnable(this));
    }

    @Override
    public void lockHeader() {
        super.lockHeader();
        headerTips.setText(R.string.scho_loading);
        loadingView.startLoading();
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public void finishRefresh() {
        // If the list is at the top, the header animates from headerHeight to 0 over 200 ms.
        // Otherwise the header is off screen, so its height is set to 0 at once.
        if (headerLocked) {
            if (getFirstVisiblePosition() == 0) {
                animateHeader(200L, headerHeight, 0, null);
            } else {
                setHeaderViewHeight(0);
                invalidate();
            }
        }
        // The loading state and tip are reset even when the header was not locked.
        headerLocked = false;
        loadingView.stopLoading();
        headerTips.setText(R.string.x_list_view_header_001);
    }

    /**
     * 设置无数据的显示类型
     * 
     * @param type
     */
    public void setEmptyView(int type) {
        // Unlike the setters below, this has no null check, so it must run after
        // onViewsInitialized.
        emptyView.setContentType(type);
    }

    public void setEmptyViewBgColor(@ColorRes int colorId) {
        if (emptyView != null) {
            emptyView.setBackgroundColor(ContextCompat.getColor(getContext(), colorId));
        }
    }

    public void setEmptyViewDesc(String desc) {
        if (emptyView != null) {
            emptyView.setDesc(desc);
        }
    }

    public void updateEmptyView() {
        if (emptyView != null) {
            post(new HideViewRunnable(this));
        }
    }

    public static EmptyView getEmptyView(RefreshListView view) {
        return view.emptyView;
    }

    public void setLoadMoreAble(boolean canload) {
        // The footer's visibility follows the flag, so turning off load-more also hides the
        // footer.
        this.canLoadMore = canload;
        if (this.canLoadMore) {
            footerLayout.setVisibility(VISIBLE);
        } else {
            footerLayout.setVisibility(GONE);
        }
    }

    public void setRefreshAble(boolean canrefresh) {
        this.headerEnabled = canrefresh;
    }

    /**
     * Setting a listener turns refresh on and load-more off; call setLoadMoreAble afterwards to
     * enable load-more. This method does not change footerLayout's visibility.
     */
    public void setRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
        this.headerEnabled = true;
        this.canLoadMore = false;
    }

    public interface RefreshListener {
        void onRefresh();

        void onLoadMore();
    }
}
