/*
 * Closes the lottery dialog after its result dialog is closed, but only when that result dialog
 * was built without an award.
 */
package raffle.lottery.ui;

public class CancelOnResultListener implements ResultDialog.ResultDialogCallback {

	public final LotteryDialog dialog;

	public CancelOnResultListener(LotteryDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClosed(boolean noJob) {
		if (noJob) dialog.cancel();
	}
}
