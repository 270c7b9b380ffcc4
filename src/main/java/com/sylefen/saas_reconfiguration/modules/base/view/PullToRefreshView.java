/*
 * Vertical LinearLayout that, after inflation, wraps a scrolling content view between a header and
 * a footer indicator, each a centered spinner 50dp high. The header is hidden by a negative top
 * margin equal to its height, and pulling down while the content is at its top shrinks that
 * margin. Pulling up at the bottom shows the footer and scrolls the whole layout up. Interception
 * decides when a drag becomes a pull, and onTouchEvent moves the indicator at half the finger's
 * speed. On release it either starts a refresh and calls the listeners or springs back. While a
 * refresh runs, no new pull starts until the owner calls the matching complete or finish method.
 */
package com.sylefen.saas_reconfiguration.modules.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

/**
 * 下拉刷新、上拉加载的容器：包住一个列表或滚动视图，内容在顶部时下拉触发头部刷新，
 * 在底部时上拉（需 setEnableFoot(true)）触发尾部加载
 */
public class PullToRefreshView extends LinearLayout {

    /**
     * 下拉刷新
     */
    public interface OnRefreshListener {
        void onRefresh(PullToRefreshView view);
    }

    /**
     * 上拉加载
     */
    public interface OnLoadMoreListener {
        void onLoadMore(PullToRefreshView view);
    }

    /**
     * 下拉（同 OnRefreshListener）
     */
    public interface OnPullDownListener {
        void onPullDown(PullToRefreshView view);
    }

    /**
     * 上拉（同 OnLoadMoreListener）
     */
    public interface OnPullUpListener {
        void onPullUp(PullToRefreshView view);
    }

    /**
     * States form a cycle: IDLE turns into a pull state once a drag passes the touch slop. On
     * release it either becomes a refreshing state or goes back to IDLE, and a completion call
     * returns it to IDLE.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_PULL_UP = 2;
    private static final int STATE_HEADER_REFRESHING = 3;
    private static final int STATE_FOOTER_REFRESHING = 4;

    public int state = STATE_IDLE;
    public boolean enableHead = true;
    /**
     * Both flags are checked only when a drag starts, so changing them during a pull or refresh
     * does not stop it.
     */
    public boolean enableFoot = true;

    public View headerView;
    public View footerView;
    public int indicatorHeight;
    public int touchSlop;
    /**
     * Both are raw screen coordinates: downY anchors the slop check at the press point, while
     * lastY is the previous event's position, used for incremental moves.
     */
    public float lastY;
    public float downY;

    public OnRefreshListener refreshListener;
    public OnPullDownListener pullDownListener;
    public OnLoadMoreListener loadMoreListener;
    public OnPullUpListener pullUpListener;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 50dp, which is 100px at density 2; it is used both as the indicator height and as the
        // release threshold.
        indicatorHeight = (int) (50 * getResources().getDisplayMetrics().density);
        headerView = createIndicator(context);
        footerView = createIndicator(context);
    }

    private View createIndicator(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        ProgressBar progressBar = new ProgressBar(context);
        // The spinner is 3/5 of the indicator height, so 60px when the indicator is 100px.
        int size = indicatorHeight * 3 / 5;
        layout.addView(progressBar, new LayoutParams(size, size));
        return layout;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the XML children are added, so the header lands at index 0 above the content
        // and the footer goes last. A view built in code never calls onFinishInflate, so the
        // indicators are not added and the margin helpers fall back on their null checks.
        addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, indicatorHeight));
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, indicatorHeight));
        // A margin of -indicatorHeight pushes the header fully above the top edge.
        setHeaderMargin(-indicatorHeight);
        footerView.setVisibility(GONE);
    }

    /**
     * 被包住的内容（头部与尾部之间的第一个子视图）
     */
    public View getContentView() {
        // Returns the first child that is neither indicator, or null when there is none; both edge
        // checks treat null as being at the edge.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                return child;
            }
        }
        return null;
    }

    private void setHeaderMargin(int margin) {
        LayoutParams params = (LayoutParams) headerView.getLayoutParams();
        if (params != null) {
            params.topMargin = margin;
            headerView.setLayoutParams(params);
        }
    }

    private int getHeaderMargin() {
        LayoutParams params = (LayoutParams) headerView.getLayoutParams();
        // Without layout params the header is reported as hidden.
        return params == null ? -indicatorHeight : params.topMargin;
    }

    private boolean isContentAtTop() {
        View content = getContentView();
        if (content == null) {
            return true;
        }
        if (content instanceof AbsListView) {
            AbsListView list = (AbsListView) content;
            if (list.getChildCount() == 0) {
                return true;
            }
            // A list counts as at its top only when the first item is visible and has not scrolled
            // above the list's top padding.
            return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
        }
        return !content.canScrollVertically(-1);
    }

    private boolean isContentAtBottom() {
        View content = getContentView();
        if (content == null) {
            return true;
        }
        if (content instanceof AbsListView) {
            AbsListView list = (AbsListView) content;
            int count = list.getCount();
            // An empty list counts as being at its bottom, so a pull-up is allowed on it.
            if (count == 0 || list.getChildCount() == 0) {
                return true;
            }
            View last = list.getChildAt(list.getChildCount() - 1);
            // The last adapter item must be visible and its bottom must not reach below the list's
            // bottom padding.
            return list.getLastVisiblePosition() == count - 1
                    && last.getBottom() <= list.getHeight() - list.getPaddingBottom();
        }
        if (content instanceof ScrollView) {
            return !content.canScrollVertically(1);
        }
        return !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // During a refresh no drag is intercepted, so the content scrolls normally until the
        // refresh completes.
        if (state == STATE_HEADER_REFRESHING || state == STATE_FOOTER_REFRESHING) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // dy is measured from the press point, so a drag becomes a pull once its total
                // travel passes touchSlop: positive dy means downward, negative means upward.
                float dy = ev.getRawY() - downY;
                if (dy > touchSlop && enableHead && isContentAtTop()) {
                    state = STATE_PULL_DOWN;
                    // lastY is reset here so the first pulled move counts from this point and the
                    // slop distance is not applied to the indicator.
                    lastY = ev.getRawY();
                    return true;
                }
                if (dy < -touchSlop && enableFoot && isContentAtBottom()) {
                    state = STATE_PULL_UP;
                    lastY = ev.getRawY();
                    // The footer is made visible before any scrolling, so there is something below
                    // the content to scroll into view.
                    footerView.setVisibility(VISIBLE);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only an active pull is handled here; in any other state the default LinearLayout
        // handling runs.
        if (state != STATE_PULL_DOWN && state != STATE_PULL_UP) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // The indicator moves half the finger's distance, so a 100px drag moves it 50px.
                float dy = (event.getRawY() - lastY) / 2f;
                lastY = event.getRawY();
                if (state == STATE_PULL_DOWN) {
                    // The margin is clamped at -indicatorHeight, so pushing back up cannot hide
                    // the header further. For example, with indicatorHeight 100, a margin of -100
                    // plus dy 30 becomes -70.
                    setHeaderMargin((int) Math.max(-indicatorHeight, getHeaderMargin() + dy));
                } else {
                    // Moving the finger up gives a negative dy, so -dy scrolls the layout up to
                    // reveal the footer. The max with -getScrollY stops it going below 0: with
                    // scrollY 20 and dy 50 it scrolls by -20 and ends at 0.
                    scrollBy(0, (int) Math.max(-getScrollY(), -dy));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == STATE_PULL_DOWN) {
                    // Releasing with the header fully shown, at margin 0 or more, starts a
                    // refresh; otherwise the header snaps back hidden.
                    if (getHeaderMargin() >= 0) {
                        headerRefreshing();
                    } else {
                        onHeaderRefreshComplete();
                    }
                } else {
                    // The footer must have been scrolled at least its full height into view before
                    // release; otherwise the layout scrolls back.
                    if (getScrollY() >= indicatorHeight) {
                        footerRefreshing();
                    } else {
                        onFooterRefreshComplete();
                    }
                }
                return true;
            default:
                // Every other action is consumed while a pull is active, so the content gets none
                // of them.
                return true;
        }
    }

    /**
     * 开始头部刷新并通知监听
     */
    public void headerRefreshing() {
        state = STATE_HEADER_REFRESHING;
        // The state is set before the listeners run, so a listener that finishes at once still
        // brings the view back to IDLE.
        setHeaderMargin(0);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        if (pullDownListener != null) {
            pullDownListener.onPullDown(this);
        }
    }

    /**
     * 开始尾部加载并通知监听
     */
    public void footerRefreshing() {
        state = STATE_FOOTER_REFRESHING;
        footerView.setVisibility(VISIBLE);
        // Scrolls exactly one indicator height, so the footer sits in view while loading.
        scrollTo(0, indicatorHeight);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        if (pullUpListener != null) {
            pullUpListener.onPullUp(this);
        }
    }

    public void onHeaderRefreshComplete() {
        setHeaderMargin(-indicatorHeight);
        // The state is left alone while a footer load runs, so finishing a header refresh does not
        // end the load as well.
        if (state != STATE_FOOTER_REFRESHING) {
            state = STATE_IDLE;
        }
    }

    public void onFooterRefreshComplete() {
        scrollTo(0, 0);
        // Hiding the footer after scrolling back removes its space from the layout again.
        footerView.setVisibility(GONE);
        if (state != STATE_HEADER_REFRESHING) {
            state = STATE_IDLE;
        }
    }

    public void setEnableHead(boolean enable) {
        enableHead = enable;
    }

    public void setEnableFoot(boolean enable) {
        enableFoot = enable;
    }

    public void setOnHeaderRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    /**
     * Overloads are chosen by listener type and fill separate fields, so both kinds can be set and
     * both are called.
     */
    public void setOnHeaderRefreshListener(OnPullDownListener listener) {
        pullDownListener = listener;
    }

    public void setOnFooterRefreshListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnFooterRefreshListener(OnPullUpListener listener) {
        pullUpListener = listener;
    }

    /**
     * Same as onHeaderRefreshComplete; finishLoadMore below is the matching form for the footer.
     */
    public void finishRefresh() {
        onHeaderRefreshComplete();
    }

    public void finishLoadMore() {
        onFooterRefreshComplete();
    }
}
