/*
 * Runs after the 300 ms delay that follows the flip and opens the result dialog with the award at
 * the picked card's index. showResult has already checked that the result holds eight awards, so
 * an index from 0 to 7 is in range.
 */
package raffle.lottery.ui;

import io.reactivex.functions.Consumer;

public class ShowAwardConsumer implements Consumer<Long> {

	public final FlipEndListener flipListener;

	public ShowAwardConsumer(FlipEndListener flipListener) {
		this.flipListener = flipListener;
	}

	@Override
	public void accept(Long aLong) throws Exception {
		LotteryDialog.showResultDialog(flipListener.dialog, LotteryDialog.getResult(flipListener.dialog).getAwardList().get(LotteryDialog.getSelectedIndex(flipListener.dialog)));
	}
}
