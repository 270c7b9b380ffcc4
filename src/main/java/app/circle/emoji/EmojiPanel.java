/*
 * Builds the emoji keyboard inside a parent view: a ViewPager of grid pages, each with up to 20
 * emoji keys plus a delete cell, and a row of gray indicator dots with a red marker over them.
 * setupEmojiPanel fills pageViews, sets the pager adapter and then calls setupIndicators. The
 * pager's scroll callback moves the red marker by pageWidth per page. EmojiScrollListener sets
 * pageWidth from the measured spacing of the first two dots.
 */
package app.circle.emoji;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.emoji.SmileUtils;

import app.ui.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class EmojiPanel {

	/**
	 * 滑动指示器
	 */
	public View indicatorRed;
	public LinearLayout indicatorLayout;
	/**
	 * 当前表情页
	 */
	public List<View> pageViews = null;
	private static final String EMOJI_DELETE = "v4_pic_circle_icon_face_delete";
	private static final int PAGE_SIZE = 20;
	/**
	 * Pixel distance between neighbouring indicator dots. It stays 0 until EmojiScrollListener
	 * measures it, so until then the red marker keeps a left margin of 0.
	 */
	public int pageWidth;
	/**
	 * Holds the last dot created in setupIndicators; its measured size is copied onto the red
	 * marker.
	 */
	public View indicatorDot;
	public EmojiPanel() {
	}

	/**
	 * Static accessors through which EmojiScrollListener reaches the panel's fields; setPageWidth
	 * also returns the value it stored.
	 */
	public static int getPageWidth(EmojiPanel panel) {
		return panel.pageWidth;
	}

	public static LinearLayout getIndicatorLayout(EmojiPanel panel) {
		return panel.indicatorLayout;
	}

	public static View getIndicatorRed(EmojiPanel panel) {
		return panel.indicatorRed;
	}

	public static View getIndicatorDot(EmojiPanel panel) {
		return panel.indicatorDot;
	}

	public static int setPageWidth(EmojiPanel panel, int pageWidth) {
		panel.pageWidth = pageWidth;
		return pageWidth;
	}

	/**
	 * 初始化表情列表
	 * 
	 * @param editText
	 */
	public void setupEmojiPanel(Context context, View parent, EditText editText) {
		if (parent == null) {
			return;
		}
		// 表情列表
		final ViewPager viewPager = (ViewPager) parent.findViewById(R.id.new_vp_contains);
		// 表情列表 --初始化
		if (pageViews == null) {
			// Reusing and clearing the list on a repeat call keeps old pages from piling up.
			pageViews = new ArrayList<View>();
		} else {
			pageViews.clear();
		}
		// 根据 表情数量以及每页表情数计算Pager数量
		// 作下取整
		final int QUOTIENT = SmileUtils.getEmojiCount() / PAGE_SIZE;
		// 余数，判断是否够了一页
		final int remainder = SmileUtils.getEmojiCount() % PAGE_SIZE;
		// 一共有多少页
		final int pagesCount = remainder == 0 ? QUOTIENT : QUOTIENT + 1;
		// 遍历所有Pager集合
		for (int i = 1; i <= pagesCount; i++) {
			// 把一页的表情放进 表情页 集合中
			pageViews.add(createEmojiPage(context, editText, i));
		}
		// 设置ViewPager的适配器
		viewPager.setAdapter(new EmojiPagerAdapter(pageViews));
		setupIndicators(context, parent, viewPager, pagesCount);

	}

	public final View createEmojiPage(Context context, EditText editText, int pageNumber) {
		// 动态为gridView填充数据
		final View view = View.inflate(context, R.layout.expression_gridview, null);
		final GridView mGridView = (GridView) view.findViewById(R.id.gridview);
		// 获取gridView item key
		final List<String> keys = getEmojiNames();
		final List<String> gridItems = new ArrayList<String>();
		int pageStartNumber = 0;
		int pageEndNumber = 0;
		// 计算当前页表情的起止位置
		pageStartNumber = (pageNumber - 1) * PAGE_SIZE;
		pageEndNumber = (pageNumber * PAGE_SIZE) <= SmileUtils.getEmojiCount() ? (pageNumber * PAGE_SIZE) : SmileUtils.getEmojiCount();
		gridItems.addAll(keys.subList(pageStartNumber, pageEndNumber));
		// 添加删除按钮
		gridItems.add(EMOJI_DELETE);
		final EmojiGridAdapter gridAdapter = new EmojiGridAdapter(context, 1, gridItems);
		mGridView.setAdapter(gridAdapter);
		// Each page gets its own listener bound to its own adapter, so positions resolve against
		// that page's items.
		mGridView.setOnItemClickListener(new EmojiItemClickListener(this, gridAdapter, editText, context));
		return view;
	}

	/**
	 * 创建小圆点指示器
	 * 
	 * @param parent
	 * @param viewPager
	 */
	public final void setupIndicators(Context context, View parent, final ViewPager viewPager, int pagesCount) {

		viewPager.setOnPageChangeListener(new PageChangeListener());
		indicatorLayout = (LinearLayout) parent.findViewById(R.id.llshapegray);
		indicatorRed = (View) parent.findViewById(R.id.viewpointred);
		// 首先得移除指示器
		indicatorLayout.removeAllViews();
		// The gap is in raw pixels while the dot side is converted from 5dp, so the spacing
		// measured later depends on screen density.
		final int margin = 30;
		final int dot_side = CommonUtils.dpToPx(context, 5.0F);
		for (int i = 0; i < pagesCount; i++) {
			indicatorDot = new View(context);
			indicatorDot.setBackgroundResource(R.drawable.shape_guide_gray);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dot_side, dot_side);
			if (i > 0) {
				layoutParams.leftMargin = margin;// 每个小点的间距
			}
			indicatorDot.setLayoutParams(layoutParams);
			indicatorLayout.addView(indicatorDot);
		}

		// 监听滚动变化，计算指示点间距
		indicatorLayout.getViewTreeObserver().addOnScrollChangedListener(new EmojiScrollListener(this));
	}

	/**
	 * 获取表情名称
	 */
	public final List<String> getEmojiNames() {
		List<String> data = new ArrayList<String>();
		int emojiCount = SmileUtils.getEmojiCount();
		for (int i = 1; i <= emojiCount; i++) {
			// Names are zero-padded to three digits: 7 becomes "emoji007", 42 becomes "emoji042",
			// and 100 and above are used as they are.
			if (i >= 100) {
				data.add("emoji" + i);
			} else if (i >= 10) {
				data.add("emoji0" + i);
			} else {
				data.add("emoji00" + i);
			}
		}
		return data;
	}

	// 适配器 和 监听 对外不可见
	private class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			// 红点偏移 = 点间距*position + 点间距*偏移比例
			int pagesLength = (pageWidth * position) + (int) (pageWidth * positionOffset);

			// The cast requires the red marker to sit in a RelativeLayout.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) indicatorRed.getLayoutParams();
			params.leftMargin = pagesLength;
			params.width = indicatorDot.getMeasuredWidth();
			params.height = indicatorDot.getMeasuredHeight();
			indicatorRed.setLayoutParams(params);
		}

		@Override
		public void onPageSelected(int position) {
		}
	}
}
