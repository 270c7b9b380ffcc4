/*
 * Locks the pull-to-refresh header once its expand animation ends, so later touch gestures stop
 * resizing it until headerLocked is cleared again.
 */
package app.widget.refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 头部动画监听事件
 */
public class HeaderAnimatorListener extends AnimatorListenerAdapter {
	public final PullRefreshListView refreshList;
	public HeaderAnimatorListener(PullRefreshListView refreshList) {
		this.refreshList = refreshList;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		refreshList.lockHeader();
	}
}
