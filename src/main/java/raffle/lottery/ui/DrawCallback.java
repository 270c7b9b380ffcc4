/*
 * Parses the draw reply into the dialog's result and picks the next step from it. With no result,
 * the draw is reset. Result type 2 schedules the same draw again one second later, up to a retry
 * limit. Result type 3 opens the result dialog with no award, and any other type reports the award
 * through confirmAward. Retries share the dialog's drawCount and revealTask, so a pending timer is
 * disposed before a new one is stored.
 */
package raffle.lottery.ui;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.raffle.bean.LotteryResultVo;

import app.util.MessageUtils;
import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class DrawCallback extends HttpCallback {

	public final LotteryDialog dialog;

	public DrawCallback(LotteryDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(String data, int errCode, String errMsg) {
		LotteryDialog.setResult(dialog, GsonUtils.fromJson2(data, LotteryResultVo.class));
		if (LotteryDialog.getResult(dialog) == null) {
			LotteryDialog.showNoResultToast(dialog, LotteryDialog.getHostContext(dialog).getString(R.string.raffle_dialog_001));
			LotteryDialog.resetState(dialog);
		} else if (LotteryDialog.getResult(dialog).getResultType() == 2) {
			// drawCount is 0 after resetState, so the draw is repeated at most five times. For
			// example, the type-2 reply seen at count 4 raises it to 5 and retries, and the next
			// type-2 reply at count 5 shows the limit message and resets.
			if (LotteryDialog.getDrawCount(dialog) < 5) {
				LotteryDialog.nextDrawCount(dialog);
				if (LotteryDialog.getRevealTask(dialog) != null) LotteryDialog.getRevealTask(dialog).dispose();
				LotteryDialog.setRevealTask(dialog, Observable.timer(1, TimeUnit.SECONDS)
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new DrawRetryConsumer(this)));
			} else {
				LotteryDialog.showLimitToast(dialog, LotteryDialog.getOwnerContext(dialog).getString(R.string.raffle_dialog_001));
				LotteryDialog.resetState(dialog);
			}
		} else if (LotteryDialog.getResult(dialog).getResultType() == 3) {
			// Type 3 ends the draw without reporting an award, so the loading indicator is hidden
			// here rather than by showResult.
			MessageUtils.dismissLoading();
			LotteryDialog.showResultDialog(dialog, null);
		} else {
			LotteryDialog.confirmAward(dialog);
		}
	}

	@Override
	public void onFailure(int errCode, String errMsg) {
		// Resetting first hides the loading indicator and sets selectedIndex back to -1, so the
		// cards accept a click again before the message appears.
		LotteryDialog.resetState(dialog);
		LotteryDialog.showDrawError(dialog, errMsg);
	}
}
