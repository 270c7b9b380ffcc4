/*
 * Handles the start-lottery reply, dismissing the progress dialog first whatever the outcome. On
 * success it opens a LotteryDialog with the returned lottery id and ticket, the activity id and
 * the "HD" type. The dialog's dismissal hides the raffle layout through LotteryDialogCallback, and
 * a failure shows the raffle error.
 */
package app.activity.info;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import com.sylefen.saas_reconfiguration.modules.activitys.activity.ActivityInfoActivity;
import com.sylefen.saas_reconfiguration.modules.raffle.bean.LotteryStartResultVo;

import raffle.lottery.ui.LotteryDialog;

public class LotteryStartCallback extends HttpCallback
{
	public final LotteryClickListener owner;
	@Override
	public void onSuccess(String response, int statusCode, String message)
	{
		owner.owner.activity.dismissProgressDialog();
		final LotteryStartResultVo result= GsonUtils.fromJson2(response, LotteryStartResultVo.class);
		// A null parse result ends here, with the progress dialog already closed and no dialog
		// shown.
		if(result == null)
		{
			return;
		}
		LotteryDialog dialog= new LotteryDialog(ActivityInfoActivity.context(owner.owner.activity), result.getLotteryId(), result.getTicket(), ActivityInfoActivity.activityInfo(owner.owner.activity).getActivityId(), "HD");
		// The dismiss listener is set before show, so any dismissal, even an immediate one, hides
		// the raffle layout.
		dialog.setDismissListener(new LotteryDialogCallback(this));
		dialog.show();
	}
	@Override
	public void onFailure(int statusCode, String error)
	{
		owner.owner.activity.dismissProgressDialog();
		ActivityInfoActivity.showRaffleError(owner.owner.activity, error);
	}
	public LotteryStartCallback(LotteryClickListener owner)
	{
		this.owner= owner;
	}
}
