/*
 * Folds ViewPager page selection and scroll state into one callback. Each selection and each
 * scroll-state change calls dispatchPageChange with the last selected page and whether the pager
 * is idle.
 */
package app.listener;

import android.support.v4.view.ViewPager;

/**
 * 页面切换监听器
 */
public abstract class PageSelectedListener implements ViewPager.OnPageChangeListener {
	
	/**
	 * Holds the last page reported by onPageSelected, and stays 0 until the first selection.
	 */
	public int currentPage = 0;
	public boolean isIdle = false;

	@Override
	public void onPageScrollStateChanged(int state) {
		this.isIdle = (state == ViewPager.SCROLL_STATE_IDLE);
		dispatchPageChange(currentPage, isIdle);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int page) {
		currentPage = page;
		dispatchPageChange(currentPage, isIdle);
	}
	
	/**
	 * 分发页面改变消息
	 * 
	 * @param page 当前页
	 * @param idle 是否处于静止状态
	 */
	public abstract void dispatchPageChange(int page, boolean idle);

}
