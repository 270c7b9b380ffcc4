/*
 * A horizontal tab bar that shares its width among tabs added at runtime, over a white background
 * layer that starts 20dp below the top. Each new tab stores its child index as its position, and
 * the first tab added starts selected. A click goes through setSelect(MyTabItem), which maps that
 * position back to an index, updates the selected flag on every child and notifies the listener.
 * Text lookups scan the children and return the last match.
 */
package com.pingan.course.widget;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.pingan.common.core.log.ZNLog;
import com.pingan.common.ui.widget.tab.MyTabItem;
import com.pingan.course.module.practicepartner.R;
import com.pingan.jar.utils.common.CommonUtil;

/**
 * 获取父layout的宽度，均分
 */
public class SuperTabBarEx extends FrameLayout implements View.OnClickListener {
	public static final String TAG = SuperTabBarEx.class.getSimpleName();
	/**
	 * Added first so the tab row, added after it, draws on top.
	 */
	public LinearLayout mVBg;
	public LinearLayout mLlMain;
	public Context mContext;
	/**
	 * 选中的下标
	 */
	public int mSelect;
	/**
	 * Screen width in pixels, read once at construction and used by betterPadding.
	 */
	public int mScreen;
	public OnSuperTabSelectListener mOnSuperTabSelectListener;

	public SuperTabBarEx(Context context) {
		this(context, null);
	}

	public SuperTabBarEx(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mScreen = getResources().getDisplayMetrics().widthPixels;
		mContext = context;
		mVBg = new LinearLayout(context);
		mVBg.setBackgroundColor(context.getResources().getColor(R.color.white));
		LayoutParams bgLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The 20dp top margin leaves the top strip of the bar uncovered by the white layer.
		bgLayoutParams.setMargins(0, CommonUtil.dip2px(context, 20.0f), 0, 0);
		addView(mVBg, bgLayoutParams);

		mLlMain = new LinearLayout(context);
		mLlMain.setOrientation(LinearLayout.HORIZONTAL);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(mLlMain, layoutParams);
	}

	/**
	 * 添加Items
	 *
	 * @param items
	 */

	public MyTabItem addTab(String items) {
		return addTab(items, getResources().getColor(R.color.common_skin_green));
	}

	public MyTabItem addTabEx(String items) {
		return addTabEx(items, getResources().getColor(R.color.common_skin_green));
	}

	public MyTabItem addTab(String items, @ColorInt int selectColor) {
		MyTabItem tab = new MyTabItem(mContext);
		tab.setSelectColor(selectColor);
		// The position is the child count before adding, so the first tab gets 0. getTab and
		// setSelect rely on position equalling the child index, so tabs must not be removed or
		// reordered.
		tab.setPosition(mLlMain.getChildCount());
		// WRAP_CONTENT with weight 1 shares only the spare space, so tabs with longer text can
		// come out wider. addTabEx uses width 0 for exactly equal shares.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		lp.weight = 1;
		mLlMain.addView(tab, lp);
		tab.setText(items);
		// mSelect starts at 0, so selecting the first tab here keeps it in step.
		if (mLlMain.getChildCount() == 1) {
			tab.setSelected(true);
		}
		tab.setOnClickListener(this);

		betterPadding();
		return tab;
	}

	public MyTabItem addTabEx(String items, @ColorInt int selectColor) {
		MyTabItemEx tab = new MyTabItemEx(mContext);
		tab.setSelectColor(selectColor);
		tab.setPosition(mLlMain.getChildCount());
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
		lp.weight = 1;
		mLlMain.addView(tab, lp);
		tab.setText(items);
		if (mLlMain.getChildCount() == 1) {
			tab.setSelected(true);
		}
		// Clicks reach this bar only through MyTabItemEx's own callback, not through onClick.
		tab.setClickable(false);
		tab.setMyTabItemOnCLick(new MyTabItemEx.MyTabItemOnCLick() {
			@Override
			public void click(View view) {
				setSelect((MyTabItem) view, true);
			}
		});
		betterPadding();
		return tab;
	}

	/**
	 * 美化，左右两边间隙*2
	 */
	private void betterPadding() {
		// Only with exactly two tabs is padding applied: 22/375 of the screen width on each side.
		// For 1080 px, 1080 * 22 / 375 = 63. Adding a third tab resets it to 0.
		int padding = 0;
		if (mLlMain.getChildCount() == 2) {
			padding = mScreen * 22 / 375;
		}
		mLlMain.setPadding(padding, 0, padding, 0);
	}

	@Override
	public void onClick(View v) {
		if (v instanceof MyTabItem) {
			setSelect((MyTabItem) v, true);
		}
	}

	/**
	 * 获取选中的item
	 *
	 * @return 选中的item
	 */
	public MyTabItem getSelectItem() {
		return getTab(mSelect);
	}

	/**
	 * 获取Tab
	 *
	 * @param id tab的id
	 */
	public MyTabItem getTab(int id) {
		// Ids at or beyond the child count give null.
		if (id >= mLlMain.getChildCount()) {
			return null;
		} else {
			return (MyTabItem) mLlMain.getChildAt(id);
		}
	}

	/**
	 * 设置当前选中
	 *
	 * @param id           id
	 * @param notifySelect 是否需要通知监听器
	 */
	public MyTabItem setSelect(int id, boolean notifySelect) {
		// Reselecting the current index returns without notifying, so an early setSelect(0) never
		// reaches the listener.
		if (id == mSelect) {
			return getTab(id);
		}
		mSelect = id;
		for (int i = 0; i < mLlMain.getChildCount(); i++) {
			MyTabItem tv = getTab(i);
			if (tv != null) {
				tv.setSelected(i == id);
			}
		}
		if (mOnSuperTabSelectListener != null && notifySelect) {
			mOnSuperTabSelectListener.onSuperTabSelect(this, id);
		}

		return getTab(id);
	}

	public void setSelect(MyTabItem tv, boolean notifySelect) {
		if (tv == null) {
			ZNLog.e(TAG, "setSelect() called : item==null");
			return;
		}
		// The tab's stored position is used as its index.
		int position = tv.getPosition();
		setSelect(position, notifySelect);
	}

	/**
	 * 获取当前选中ID
	 *
	 * @return 当前选中ID
	 */
	public int getSelect() {
		return mSelect;
	}


	public void setOnSuperTabSelectListener(OnSuperTabSelectListener listener) {
		this.mOnSuperTabSelectListener = listener;
	}

	public interface OnSuperTabSelectListener {
		void onSuperTabSelect(SuperTabBarEx superTabBar, int position);
	}


	/**
	 * Only tabs added with addTabEx can be searched. On any other tab the cast throws, and the
	 * catch returns the index found so far. Returns -1 for an empty key or no match.
	 */
	public int getIndexByText(String keyString) {
		if (TextUtils.isEmpty(keyString)) return -1;
		int index = -1;
		try {
			if (mLlMain.getChildCount() > 0) {
				for (int i = 0; i < mLlMain.getChildCount(); i++) {
					String s = ((MyTabItemEx) mLlMain.getChildAt(i)).getText().toString();
					if (keyString.equals(s)) {
						index = i;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return index;
	}

	public int getIndexByContainText(String keyString) {
		if (TextUtils.isEmpty(keyString)) return -1;
		int index = -1;
		try {
			if (mLlMain.getChildCount() > 0) {
				for (int i = 0; i < mLlMain.getChildCount(); i++) {
					String s = ((MyTabItemEx) mLlMain.getChildAt(i)).getText().toString();
					// Substring match, and the last match wins: key "B" among "AB" and "BC" gives
					// 1.
					if (s.contains(keyString)) {
						index = i;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return index;
	}

}
