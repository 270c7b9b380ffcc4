/*
 * Drives a home-page banner ViewPager and the indicator dots below it. setPages installs the page
 * views, an adapter and a page listener, then builds one dot per real page. For a list padded by
 * addLoopPadding, the listener maps padding copies to real dots and jumps silently to a real page
 * once scrolling settles. AutoScrollHandler advances one page every 7 seconds while looping.
 */
package app.widget.banner;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sylefen.manager_dhcx.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页广告条
 */
public class BannerCarousel {

	public ViewPager pager; // 广告条viewpager
	public LinearLayout indicatorLayout; // 广告条当前页标识线
	public List<View> pageViews; // 广告条各页内容
	/**
	 * When true, pageViews holds two copies at each end, and the real pages sit at indexes 2 to
	 * size-3.
	 */
	public boolean looping; // 是否开启无限循环
	/**
	 * It is built with Handler's no-argument constructor, so the carousel must be created on a
	 * thread with a Looper, normally the UI thread.
	 */
	public AutoScrollHandler handler; // 广告条自动轮播定时器

	// 当前选中 / 未选中的标识资源
	public int checkedDot;
	public int uncheckedDot;

	public BannerCarousel(ViewPager pager, LinearLayout indicatorLayout) {
		this.pager = pager;
		this.indicatorLayout = indicatorLayout;
		handler = new AutoScrollHandler();
		pageViews = new ArrayList<>();
		checkedDot = R.drawable.v4_pic_home_banner_point_checked;
		uncheckedDot = R.drawable.v4_pic_home_banner_point_unchecked;
	}

	public void setPages(List<View> pages) {
		pageViews.clear();
		pageViews.addAll(pages);

		BannerPagerAdapter adapter = new BannerPagerAdapter();
		pager.setAdapter(adapter);
		pager.addOnPageChangeListener(new BannerPageChangeListener());
		pager.setOffscreenPageLimit(10);

		// 无限循环
		looping = pages.size() >= 6;
		pager.setCurrentItem(looping ? 2 : 0, false);
		buildIndicators();
	}

	/**
	 * For example, [A,B,C,D] becomes [C,D,A,B,C,D,A,B]: the last two items are copied to the front
	 * and the first two to the end. Lists with fewer than two items stay unchanged.
	 */
	public static <T> void addLoopPadding(List<T> dataList) {
		if (dataList == null || dataList.size() < 2) return;
		dataList.add(0, dataList.get(dataList.size() - 1));
		dataList.add(0, dataList.get(dataList.size() - 2));
		dataList.add(dataList.get(2));
		dataList.add(dataList.get(3));
	}

	public void startAutoScroll() {
		if(handler != null) {
			// Queues one tick in 7000 ms. The handler then reschedules itself, so the carousel
			// keeps advancing until stopAutoScroll is called.
			handler.sendEmptyMessageDelayed(0, 7000);
		}
	}

	public void stopAutoScroll() {
		if (handler != null) {
			handler.removeMessages(0);
		}
	}

	public final void buildIndicators() {
		indicatorLayout.removeAllViews();

		// dot param
		LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		dotParams.setMargins(dpToPx(3f), 0, dpToPx(3f), 0);

		// dot init
		int count = pageViews.size() - (looping ? 4 : 0);
		for (int i = 0; i < count; i++) {
			ImageView icon = new ImageView(pager.getContext());
			icon.setLayoutParams(dotParams);
			icon.setImageResource(uncheckedDot);
			icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			indicatorLayout.addView(icon);
		}

		// 选中当前页对应的dot
		highlightDot(pager.getCurrentItem() - 2);
	}

	public final void highlightDot(int activeIndex) {
		if (activeIndex < 0) {
			activeIndex = 0;
		}
		for (int i = 0, size = indicatorLayout.getChildCount(); i < size; i++) {
			ImageView icon = (ImageView) indicatorLayout.getChildAt(i);
			icon.setImageResource(activeIndex == i ? checkedDot : uncheckedDot);
		}
	}

	public final int dpToPx(float dpValue) {
		final float scale = pager.getContext().getResources().getDisplayMetrics().density;
		// Rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
		return (int) (dpValue * scale + 0.5f);
	}

	private class BannerPagerAdapter extends PagerAdapter {

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			if (position >= 0 && position < pageViews.size()) {
				container.removeView(pageViews.get(position));
			}
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(pageViews.get(position));
			return pageViews.get(position);
		}

		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
			// Rebuilding the dots here keeps their count in step with pageViews after a data
			// change.
			buildIndicators();
		}
	}

	private class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

		public int position;

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			this.position = position;
			if (!looping) {
				highlightDot(position);
			} else {
				int index = this.position;
				// For example, with 8 entries, position 1 (a copy of the last real page) maps to 5
				// and dot 3, and position 6 (a copy of the first) maps to 2 and dot 0.
				if (index <= 1) {
					index = pageViews.size() - 3;
				} else if (index >= pageViews.size() - 2) {
					index = 2;
				}
				highlightDot(index - 2);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			if (!looping) return;
			switch (state) {
				case ViewPager.SCROLL_STATE_IDLE:
					if (state == ViewPager.SCROLL_STATE_IDLE) {
						// Once a swipe ends on a padding copy, jump without animation to a real
						// page, so the user never reaches either end of the list.
						if (position <= 1) {
							pager.setCurrentItem(pageViews.size() - 3, false);
						} else if (position >= pageViews.size() - 2) {
							pager.setCurrentItem(2, false);
						}
						startAutoScroll();
					}
					break;
				default:
					// 拖动或惯性滑动时暂停自动轮播
					stopAutoScroll();
					break;
			}
		}
	}

	private class AutoScrollHandler extends Handler {

		public AutoScrollHandler() {
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				if (looping) {
					pager.setCurrentItem(pager.getCurrentItem() + 1, true);
				}
				// It is rescheduled even when not looping, so the timer keeps running until
				// stopAutoScroll removes the message.
				handler.sendEmptyMessageDelayed(0, 7000);
			}
		}
	}
}
