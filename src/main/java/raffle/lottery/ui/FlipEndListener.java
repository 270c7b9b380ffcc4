/*
 * Runs after the second half of the card flip ends. Through ShowAwardConsumer it opens the result
 * dialog for the picked card 300 ms later on the main thread. The timer is kept in the dialog's
 * revealTask, and any earlier timer is disposed first, so dismiss can cancel the one that is
 * pending.
 */
package raffle.lottery.ui;

import android.view.animation.Animation;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

/**
 * 动画监听器
 */
public class FlipEndListener implements Animation.AnimationListener {
	public final LotteryDialog dialog;

	public FlipEndListener(LotteryDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onAnimationStart(Animation animation) { }

	@Override
	public void onAnimationEnd(Animation animation) {
		if (LotteryDialog.getRevealTask(dialog) != null) LotteryDialog.getRevealTask(dialog).dispose();
		LotteryDialog.setRevealTask(dialog, Observable.timer(300, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ShowAwardConsumer(this)));
	}

	@Override
	public void onAnimationRepeat(Animation animation) { }
}
