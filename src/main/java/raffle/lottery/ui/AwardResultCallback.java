/*
 * Handles the reply to the award report sent by confirmAward: success moves the dialog on to
 * showing the prizes and flipping the card, while failure resets the draw state and shows the
 * server message.
 */
package raffle.lottery.ui;

import app.http.callbacks.HttpCallback;

public class AwardResultCallback extends HttpCallback {

	public final LotteryDialog dialog;

	public AwardResultCallback(LotteryDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(String data, int errCode, String errMsg) {
		LotteryDialog.showResult(dialog);
	}

	@Override
	public void onFailure(int errCode, String errMsg) {
		LotteryDialog.resetState(dialog);
		LotteryDialog.showAwardError(dialog, errMsg);
	}
}
