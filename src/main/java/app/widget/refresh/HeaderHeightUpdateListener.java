/*
 * Applies each frame of a header height animation to the list's header. The Integer cast holds
 * because animateHeader builds its animator with ValueAnimator.ofInt.
 */
package app.widget.refresh;

import android.animation.ValueAnimator;

/**
 * 头部高度动画更新事件
 */

public class HeaderHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	public final PullRefreshListView refreshList;

	public HeaderHeightUpdateListener(PullRefreshListView refreshList) {
		this.refreshList = refreshList;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		final int newHeight = (Integer) animation.getAnimatedValue();
		refreshList.setHeaderViewHeight(newHeight);
	}
}
