/*
 * Dismiss listener for the lottery dialog. It walks the owner chain from the start callback
 * through the click listener and info callback back to the info activity, then hides the raffle
 * layout with the group animation.
 */
package app.activity.info;

import app.anim.group.ViewGroupAnimations;

import com.sylefen.saas_reconfiguration.modules.activitys.activity.ActivityInfoActivity;

import raffle.lottery.ui.LotteryDialog;

public class LotteryDialogCallback implements LotteryDialog.DismissListener
{
	public final LotteryStartCallback owner;
	@Override
	public void onDismiss()
	{
		ViewGroupAnimations.hideGroup(ActivityInfoActivity.raffleLayout(owner.owner.owner.activity));
	}

	public LotteryDialogCallback(LotteryStartCallback owner)
	{
		this.owner= owner;
	}
}
