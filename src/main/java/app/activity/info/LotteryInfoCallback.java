/*
 * Receives lottery info for the activity. When the response parses, it binds a click listener
 * carrying the lottery id to the raffle layout and starts that layout's animations. A failure
 * shows the lottery info error.
 */
package app.activity.info;

import app.anim.group.ViewGroupAnimations;
import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import com.sylefen.saas_reconfiguration.modules.activitys.activity.ActivityInfoActivity;
import com.sylefen.saas_reconfiguration.modules.raffle.bean.LotteryInfoVo;

public class LotteryInfoCallback extends HttpCallback
{
	public final ActivityInfoActivity activity;
	@Override
	public void onSuccess(String response, int statusCode, String message)
	{
		final LotteryInfoVo lotteryInfo= GsonUtils.fromJson2(response, LotteryInfoVo.class);
		// A null parse result leaves the raffle layout with no new listener and no animation
		// started.
		if(lotteryInfo == null)
			return;
		final long lotteryId= lotteryInfo.getLotteryId();
		// A View keeps one click listener, so each successful reply replaces the previous one
		// along with its lottery id.
		ActivityInfoActivity.raffleLayout(activity).setOnClickListener(new LotteryClickListener(this, lotteryId));
		ViewGroupAnimations.startAnimations(ActivityInfoActivity.raffleLayout(activity));
	}
	@Override
	public void onFailure(int statusCode, String error)
	{
		ActivityInfoActivity.showLotteryInfoError(activity, error);
	}
	public LotteryInfoCallback(ActivityInfoActivity activity)
	{
		this.activity= activity;
	}
}
