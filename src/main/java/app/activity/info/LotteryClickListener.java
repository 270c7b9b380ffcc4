/*
 * Click handler set on the raffle layout by LotteryInfoCallback. It shows loading and starts the
 * lottery for its id with type "HD" and the activity id. It passes itself to LotteryStartCallback
 * so the reply can reach the activity through the owner chain.
 */
package app.activity.info;

import android.view.View;

import app.http.callbacks.ApiClient;

import com.sylefen.saas_reconfiguration.modules.activitys.activity.ActivityInfoActivity;

public class LotteryClickListener implements View.OnClickListener
{
	public final LotteryInfoCallback owner;
	public final long                lotteryId;
	@Override
	public void onClick(View v)
	{
		owner.activity.showLoading();
		ApiClient.startLottery(lotteryId, "HD", ActivityInfoActivity.activityInfo(owner.activity).getActivityId(), new LotteryStartCallback(this));
	}
	public LotteryClickListener(LotteryInfoCallback owner, long lotteryId)
	{
		this.owner= owner;
		this.lotteryId= lotteryId;
	}
}
