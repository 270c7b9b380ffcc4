/*
 * Runs when the one-second timer scheduled by DrawCallback elapses and sends the draw request
 * again for the dialog that callback holds, using the ticket and card index already stored there.
 */
package raffle.lottery.ui;

import io.reactivex.functions.Consumer;

public class DrawRetryConsumer implements Consumer<Long> {

	public final DrawCallback callback;

	public DrawRetryConsumer(DrawCallback callback) {
		this.callback = callback;
	}

	@Override
	public void accept(Long aLong) throws Exception {
		LotteryDialog.sendDrawRequest(callback.dialog);
	}
}
