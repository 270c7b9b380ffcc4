/*
 * Abstract ListView that adds a pull-down refresh header and a load-more footer; subclasses supply
 * both layouts and react through onViewsInitialized and onPullProgress. initViews, run from every
 * constructor, wraps each inflated layout in a container that becomes the first header and first
 * footer entry, installs its own scroll listener and wires the footer click. onTouchEvent routes
 * down, move and up events to handlers that share startY, dragging, releaseReady and headerHeight.
 * Moving at the top grows the header; releasing either animates it to full height and locks it, or
 * collapses it to zero. Nested scrolling calls are delegated to a NestedScrollingChildHelper.
 */
package app.widget.refresh;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public abstract class PullRefreshListView extends ListView implements NestedScrollingChild {
	/**
	 * True while the damped pull distance exceeds headerHeight; at release it decides whether the
	 * header opens or collapses.
	 */
	public boolean releaseReady = false; // 临界点
	/**
	 * Every header and footer added through the overrides below, in order; index 0 of each list is
	 * the container built in initViews.
	 */
	public List<View> headerViews = new ArrayList<View>();
	public List<View> footerViews = new ArrayList<View>();
	/**
	 * While true, the touch handlers leave the header alone; this class only ever sets it to true,
	 * in lockHeader.
	 */
	public boolean headerLocked;
	/**
	 * Defaults to false, and while false move events never resize the header, so pulling stays off
	 * until it is set.
	 */
	public boolean headerEnabled;
	public LinearLayout headerLayout, footerLayout;
	public int touchSlop;
	public boolean dragging;
	/**
	 * Raw Y where the current pull began; -1 means not yet recorded, and up or cancel resets it to
	 * -1.
	 */
	public float startY = -1;
	/**
	 * Height of the inflated header content, read lazily on touch; 0 means not yet measured.
	 */
	public int headerHeight;
	public NestedScrollingChildHelper nestedHelper;
	/**
	 * Listener passed to setOnScrollListener; the internal RefreshScrollListener forwards every
	 * callback to it.
	 */
	public AbsListView.OnScrollListener userScrollListener;
	/**
	 * Last state reported to onScrollStateChanged; RefreshScrollListener reads it to decide
	 * whether a scroll may trigger load-more.
	 */
	public int scrollState;
	/**
	 * Both load-more triggers check canLoadMore and loadingMore first; this class never clears
	 * loadingMore.
	 */
	public boolean loadingMore;
	public boolean canLoadMore;

	public PullRefreshListView(Context context) {
		super(context);
		initViews();
	}

	public PullRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public PullRefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	/**
	 * Single-argument forms register views as non-selectable; every form records the view in
	 * headerViews or footerViews.
	 */
	@Override
	public void addHeaderView(View view) {
		addHeaderView(view, null, false);
	}

	@Override
	public void addHeaderView(View view, Object data, boolean isSelectable) {
		super.addHeaderView(view, data, isSelectable);
		headerViews.add(view);
	}

	@Override
	public void addFooterView(View view) {
		addFooterView(view, null, false);
	}

	@Override
	public void addFooterView(View view, Object data, boolean isSelectable) {
		super.addFooterView(view, data, isSelectable);
		footerViews.add(view);
	}

	/**
	 * Runs from each constructor, so getHeaderLayout and getFooterLayout are called before
	 * subclass field initializers run and must not depend on them; onViewsInitialized is called
	 * last.
	 */
	public final void initViews() {
		// The helper must exist before setNestedScrollingEnabled, whose override dereferences it.
		nestedHelper = new NestedScrollingChildHelper(this);
		setNestedScrollingEnabled(true);
		////////////////////////////对顶部的布局的添加和设置进行初始化///////////////////////////////////////
		{
			LinearLayout container = new LinearLayout(getContext());
			container.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			container.setGravity(Gravity.BOTTOM);

			headerLayout = new LinearLayout(getContext());

			// Bottom gravity keeps the inflated content on the lower edge, so a partly expanded
			// header shows its bottom part.
			headerLayout.setGravity(Gravity.BOTTOM);

			LayoutInflater.from(getContext()).inflate(getHeaderLayout(), headerLayout);

			// Starts at height 0, which hides the header; setHeaderViewHeight later changes
			// exactly this height.
			container.addView(headerLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

			addHeaderView(container, null, false);
		}
		//////////////////////////////////结束///////////////////////////////////////////////////////
		{
			LinearLayout container = new LinearLayout(getContext());
			container.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			final LinearLayout footerLayout = new LinearLayout(getContext());

			footerLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

			LayoutInflater.from(getContext()).inflate(getFooterLayout(), footerLayout);

			container.addView(footerLayout);

			this.addFooterView(container, null, false);

			// The footer starts hidden and this class never shows it, so its click listener only
			// fires once other code makes it visible.
			footerLayout.setVisibility(GONE);

			this.footerLayout = footerLayout;
		}
		// Installed through super because the override below only stores the caller's listener for
		// forwarding.
		super.setOnScrollListener(new RefreshScrollListener(this));

		footerLayout.setOnClickListener(new FooterClickListener(this));

		ViewConfiguration configuration = ViewConfiguration.get(getContext()); //获取ViewConfiguration对象，从对象中取出某些配置好的常量值。

		// A pull must travel at least this many pixels before it counts as dragging.
		touchSlop = configuration.getScaledTouchSlop();

		onViewsInitialized();
	}

	public abstract int getFooterLayout();

	public abstract int getHeaderLayout();

	public abstract void onViewsInitialized();

	/**
	 * 用于onTouchEvent的ACTION_MOVE
	 */
	public final boolean handleActionMove(MotionEvent event) {
		// Not at the top, header disabled or header locked: the event goes straight to the list.
		if (getFirstVisiblePosition() != 0) {
			return super.onTouchEvent(event);
		}
		if (!headerEnabled) {
			return super.onTouchEvent(event);
		}
		if (headerLocked) {
			return super.onTouchEvent(event);
		}
		// startY is still -1 when the down happened below the top, so the pull starts from the
		// first move that reaches the top.
		if (startY == -1) {
			startY = event.getRawY(); // 首次按下的时候返回-1，从而需要在这里更新一下这个值
		}
		if (headerHeight == 0) {
			headerHeight = headerLayout.getChildAt(0).getHeight();
		}
		// headerHeight is read from the inflated root, the first child of headerLayout; if it is
		// still 0 before layout, this event is not treated as a pull.
		if (headerHeight <= 0) {
			return super.onTouchEvent(event);
		}
		float currentY = event.getRawY();
		float yBy = currentY - startY;
		// Upward moves leave the header at its current height and only scroll the list.
		if (yBy >= 0) {
			// 已经开始滚动(刷新的状态) 拖拽进入非放手刷新的状态 且 移动距离已经超过手势滑动触发的距离
			if (dragging || !dragging && yBy >= touchSlop) {
				dragging = true;
				// Damping: a 250px finger travel gives a 100px header.
				yBy = yBy * 0.4F;
				setSelection(0); // 把ListView的位置设置到第0行
				setHeaderViewHeight((int) yBy);  // 设置headerView的高度
				// With headerHeight 80, 100px passes the threshold and onPullProgress(1.0F) is
				// reported once; 60px reports 0.75 and clears releaseReady.
				if (yBy > headerHeight) {
					if (!releaseReady) {
						releaseReady = true;
						onPullProgress(1.0F);
					}
				} else {
					if (releaseReady) {
						releaseReady = false;
					}
					onPullProgress(yBy / headerHeight);
				}
			}
		}
		return super.onTouchEvent(event);
	}

	public abstract void onPullProgress(float scale);

	/**
	 *用于onTouchEvent的ACTION_DOWN
	 */
	public final boolean handleActionDown(MotionEvent event) {
		if (!headerLocked) {
			// Only a touch that starts with the first item visible records startY.
			if (startY == -1 && getFirstVisiblePosition() == 0) {  // 首次按下
				startY = event.getRawY(); // 触屏下拉
			}
			if (headerHeight == 0) {
				headerHeight = headerLayout.getChildAt(0).getHeight();
			}
		}
		return super.onTouchEvent(event);
	}

	/**
	 * 用于onTouchEvent的ACTION_UP
	 */
	public final boolean handleActionUp(MotionEvent event) {
		// Gesture state is reset even when the header is locked.
		dragging = false;
		startY = -1;
		if (!headerLocked) {
			if (releaseReady) {
				releaseReady = false;
				// Animates over 300ms from the current height to headerHeight;
				// HeaderAnimatorListener then locks the header.
				animateHeader(300, headerLayout.getHeight(), headerHeight, new HeaderAnimatorListener(this)); // headerLayout从当前高度到headerHeight
			} else {
				// Not pulled far enough: collapses to 0 with no end listener, so the header stays
				// unlocked.
				animateHeader(300, headerLayout.getHeight(), 0, null); // headerLayout从当前高度到0
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Compares the unmasked getAction value; any other action, such as a secondary pointer
		// event, goes straight to the default handling.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			return handleActionDown(event);
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			return handleActionMove(event);
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			return handleActionUp(event);
		}
		// Cancel and outside are handled like up so an interrupted gesture still settles the
		// header.
		if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			return handleActionUp(event);
		}
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			return handleActionUp(event);
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Called by drag moves and by every animation frame; setting the params back requests a
	 * relayout.
	 */
	public void setHeaderViewHeight(int height) {
		ViewGroup.LayoutParams headerParams = headerLayout.getLayoutParams();
		headerParams.height = height;
		headerLayout.setLayoutParams(headerParams);
	}

	public void lockHeader() {
		headerLocked = true;
	}

	/**
	 * Both load-more triggers stop firing once this flag is set.
	 */
	public void startLoadingMore() {
		loadingMore = true;
	}

	public void animateHeader(long animationDuration, int startHeight, int endHeight, AnimatorListenerAdapter adapter) {
		// ofInt is required because HeaderHeightUpdateListener casts each animated value to
		// Integer.
		ValueAnimator valueAnimator = ValueAnimator.ofInt(startHeight, endHeight);
		valueAnimator.setDuration(animationDuration);
		valueAnimator.setInterpolator(new DecelerateInterpolator());
		valueAnimator.addUpdateListener(new HeaderHeightUpdateListener(this));
		if (adapter != null) {
			valueAnimator.addListener(adapter);
		}
		valueAnimator.start();
	}

	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener scrollListener) {
		this.userScrollListener = scrollListener;
	}

	@Override
	public boolean startNestedScroll(int axes) {
		return nestedHelper.startNestedScroll(axes);
	}

	@Override
	public void stopNestedScroll() {
		nestedHelper.stopNestedScroll();
	}

	@Override
	public boolean hasNestedScrollingParent() {
		return nestedHelper.hasNestedScrollingParent();
	}

	@Override
	public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
		return nestedHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
	}

	@Override
	public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
		return nestedHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
	}

	@Override
	public void setNestedScrollingEnabled(boolean enabled) {
		nestedHelper.setNestedScrollingEnabled(enabled);
	}

	@Override
	public boolean isNestedScrollingEnabled() {
		return nestedHelper.isNestedScrollingEnabled();
	}

	@Override
	public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
		return nestedHelper.dispatchNestedPreFling(velocityX, velocityY);
	}

	@Override
	public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
		return nestedHelper.dispatchNestedFling(velocityX, velocityY, consumed);
	}

	/**
	 * Static accessors used by RefreshScrollListener; setScrollState returns the value it stored.
	 */
	public static int setScrollState(PullRefreshListView listView, int scrollState) {
		listView.scrollState = scrollState;
		return listView.scrollState;
	}

	public static int getScrollState(PullRefreshListView listView) {
		return listView.scrollState;
	}

	public static AbsListView.OnScrollListener getUserScrollListener(PullRefreshListView listView) {
		return listView.userScrollListener;
	}
}
