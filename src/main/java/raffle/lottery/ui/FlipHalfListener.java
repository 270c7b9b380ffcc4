/*
 * Chains the two halves of the card flip. When the first half ends on the given card view, it asks
 * the dialog to change that card's face and run the second half on the same view.
 */
package raffle.lottery.ui;

import android.view.View;
import android.view.animation.Animation;

/**
 * 动画监听器
 */
public class FlipHalfListener implements Animation.AnimationListener {
	public final LotteryDialog dialog;
	public final View view;
	public FlipHalfListener(LotteryDialog dialog, View view) {
		this.dialog = dialog;
		this.view = view;
	}
	@Override
	public void onAnimationStart(Animation animation) { }

	@Override
	public void onAnimationEnd(Animation animation) {
		LotteryDialog.revealCard(dialog, view);
	}

	@Override
	public void onAnimationRepeat(Animation animation) { }
}
