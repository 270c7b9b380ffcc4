/*
 * Handles the reply to startLottery. A parsed reply supplies the ticket, the clicked card index is
 * recorded, and the draw request follows at once. An unparseable reply or a failure only hides the
 * loading indicator and shows a message.
 */
package raffle.lottery.ui;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.raffle.bean.LotteryStartResultVo;

import app.util.MessageUtils;
import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

/**
 * 抽奖回调
 */

public class DrawStartCallback extends HttpCallback {

	public final LotteryDialog dialog;
	public final int index;

	public DrawStartCallback(LotteryDialog dialog, int index) {
		this.dialog = dialog;
		this.index = index;
	}

	@Override
	public void onSuccess(String data, int errCode, String errMsg) {
		LotteryStartResultVo resultVo = GsonUtils.fromJson2(data, LotteryStartResultVo.class);
		// On this path selectedIndex is never set and stays -1, so the user can pick a card again.
		if (resultVo == null) {
			LotteryDialog.showTicketError(dialog, LotteryDialog.getDialogContext(dialog).getString(R.string.raffle_dialog_003));
			MessageUtils.dismissLoading();
		} else {
			// Ticket and index must be stored before sendDrawRequest, which reads both from the
			// dialog.
			LotteryDialog.setTicket(dialog, resultVo.getTicket());
			LotteryDialog.setSelectedIndex(dialog, index);
			LotteryDialog.sendDrawRequest(dialog);
		}
	}

	@Override
	public void onFailure(int errCode, String errMsg) {
		MessageUtils.dismissLoading();
		LotteryDialog.showStartError(dialog, errMsg);
	}
}
